package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

/**
 * Stand-in for the host platform: the named values of one entity; a dotted path reads through
 * nested entities.
 */
public class DynamicObject {
    private final String entityName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    /**
     * Follows a path such as "personversion.id"; a null on the way gives null.
     */
    public Object get(String path) {
        Object value = this;
        for (String name : path.split("\\.")) {
            if (!(value instanceof DynamicObject entity)) {
                return null;
            }
            value = entity.values.get(name);
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public long getLong(String path) {
        Long value = (Long) BaseDataConverter.convert(get(path), Long.class);
        return value == null ? 0L : value;
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    @Override
    public String toString() {
        return entityName + values;
    }
}
