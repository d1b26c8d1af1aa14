package kd.bos.orm.query;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the host platform: one condition on a property, "=" or "in" (an array of values).
 * Values compare by their text, as the database compares a number with its digits.
 */
public class QFilter {
    private final String property;
    private final String compare;
    private final Object value;

    public QFilter(String property, String compare, Object value) {
        this.property = property;
        this.compare = compare;
        this.value = value;
    }

    public boolean test(DynamicObject row) {
        String actual = row.getString(property);
        Object[] accepted = "in".equals(compare) ? (Object[]) value : new Object[]{value};
        return actual != null && Arrays.stream(accepted).anyMatch(v -> actual.equals(String.valueOf(v)));
    }
}
