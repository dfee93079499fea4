/*
 * Feature toggle that holds a ComponentScope; a null argument throws in the constructor.
 */
package spay.payment;

public final class ProviderWrapper extends FeatureToggles {
    public final ComponentScope provider;

    public ProviderWrapper(ComponentScope componentScope) {
        super(0);
        componentScope.getClass();
        this.provider = componentScope;
    }
}
