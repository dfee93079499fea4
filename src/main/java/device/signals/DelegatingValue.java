/*
 * ValueHolder whose get returns the same ComponentImpl reference passed to the constructor.
 */
package device.signals;

public final class DelegatingValue implements ValueHolder {
    public final ComponentImpl delegate;

    public DelegatingValue(ComponentImpl component) {
        this.delegate = component;
    }

    @Override
    public final Object get() {
        return delegate;
    }
}
