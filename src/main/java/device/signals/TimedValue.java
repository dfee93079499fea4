/*
 * Pairs a Serializable value with a creation time in epoch milliseconds, which is either read from
 * the clock or supplied by the caller. Equality and hashing use only the value, so two instances
 * with equal values but different times compare equal.
 */
package device.signals;

import java.io.Serializable;

public final class TimedValue<T extends Serializable> {
    public final long createdAt;
    public final T value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<TimedValue> cls = TimedValue.class;
        if (obj == null) {
            return false;
        }
        Class<?> cls2 = obj.getClass();
        if (cls == cls2) {
            // The value must not be null, or this line and hashCode throw NullPointerException.
            return this.value.equals(((TimedValue) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    public TimedValue(T value) {
        this.value = value;
        this.createdAt = System.currentTimeMillis();
    }

    public TimedValue(T value, long createdAt) {
        this.value = value;
        this.createdAt = createdAt;
    }
}
