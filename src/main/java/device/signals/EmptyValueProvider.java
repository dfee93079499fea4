/*
 * A ValueHolder whose get() always returns an empty string, never null.
 */
package device.signals;

public final class EmptyValueProvider implements ValueHolder {
    @Override
    public final Object get() {
        return "";
    }
}
