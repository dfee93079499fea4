/*
 * Exposes one shared instance of this AnalyticsHolder subclass, constructed with the argument 0.
 */
package spay.payment;

public final class DefaultKeyParametersB extends AnalyticsHolder {
    public static final DefaultKeyParametersB instance = new DefaultKeyParametersB();

    public DefaultKeyParametersB() {
        super(0);
    }
}
