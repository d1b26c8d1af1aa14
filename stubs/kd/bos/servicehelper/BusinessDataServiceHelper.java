package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the host platform: creates entities.
 */
public class BusinessDataServiceHelper {
    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }
}
