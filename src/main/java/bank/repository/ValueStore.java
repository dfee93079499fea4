/*
 * String values keyed by an int flag; the cache methods default to plain getValue and setValue.
 */
package bank.repository;

public interface ValueStore {
    void setValue(int flag, String value);
    boolean hasValue(int flag);
    String getValue(int flag);

    default String getCache(int flag) {
        return getValue(flag);
    }

    default void putCache(int flag, String value) {
        setValue(flag, value);
    }
}
