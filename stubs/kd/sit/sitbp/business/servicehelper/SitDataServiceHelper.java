package kd.sit.sitbp.business.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.orm.query.QFilter;
import kd.sit.sitbp.common.model.PropertiesQueryInfo;

/**
 * Stand-in for the host platform: reads the first row that passes every filter, or null.
 */
public class SitDataServiceHelper {
    public static DynamicObject commonQueryOne(PropertiesQueryInfo queryInfo, QFilter[] filters) {
        return DB.query(queryInfo.entityName(), filters).stream().findFirst().orElse(null);
    }
}
