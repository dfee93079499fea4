/*
 * Exposes a single shared instance of an AnalyticsHolder subclass built with the argument 0.
 */
package spay.payment;

public final class DefaultKeyParameters extends AnalyticsHolder {
    public static final DefaultKeyParameters instance = new DefaultKeyParameters();

    public DefaultKeyParameters() {
        super(0);
    }
}
