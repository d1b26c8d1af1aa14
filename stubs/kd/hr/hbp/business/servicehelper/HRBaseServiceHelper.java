package kd.hr.hbp.business.servicehelper;

import java.util.Comparator;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform: reads the rows of one entity that pass every filter, whole,
 * in ascending order of the property that orderBy names ("bsed asc").
 */
public class HRBaseServiceHelper {
    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DynamicObject[] query(String properties, QFilter[] filters, String orderBy) {
        String property = orderBy.split(" ")[0];
        Comparator<DynamicObject> byProperty = Comparator.comparing(row -> (Comparable) row.get(property),
            Comparator.nullsFirst(Comparator.naturalOrder()));
        return DB.query(entityName, filters).stream().sorted(byProperty).toArray(DynamicObject[]::new);
    }
}
