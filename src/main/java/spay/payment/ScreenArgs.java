/*
 * Feature toggle that stores the component scope, owner holder, payment flags and request logger
 * given at construction. It calls the base constructor with 0.
 */
package spay.payment;

public final class ScreenArgs extends FeatureToggles {
    public final ComponentScope config;
    public final OwnerHolder repository;
    public final PaymentFlags analytics;
    public final RequestLogger logger;

    public ScreenArgs(FeatureFlags featureFlags, ComponentScope componentScope, OwnerHolder ownerHolder, PaymentFlags paymentFlags, RequestLogger requestLogger) {
        super(0);
        this.config = componentScope;
        this.repository = ownerHolder;
        this.analytics = paymentFlags;
        this.logger = requestLogger;
    }
}
