/*
 * Provides a single static instance of this AnalyticsHolder subclass, built by passing 0.
 */
package spay.payment;

public final class DefaultKeyParametersC extends AnalyticsHolder {
    public static final DefaultKeyParametersC instance = new DefaultKeyParametersC();

    public DefaultKeyParametersC() {
        super(0);
    }
}
