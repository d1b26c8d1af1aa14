package kd.sit.sitbp.common.util.datatype;

/**
 * Stand-in for the host platform: converts values to Long, the one type its callers ask for.
 */
public class BaseDataConverter {
    public static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        return value instanceof Number number ? number.longValue() : Long.valueOf(value.toString().trim());
    }
}
