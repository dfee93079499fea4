package spay.payment;

/**
 * Feature check that always reports enabled. update ignores every change, so the answer never
 * varies.
 */
public final class CardBalanceFeatureHandler implements ValidationHandler {
    @Override
    public final Object isEnabled(ValidationInput validationInput) {
        return Boolean.TRUE;
    }

    @Override
    public final String toString() {
        return "CardBalanceFeatureHandlerImpl(isCardBalanceEnabledByConfig=true)";
    }

    @Override
    public final void update(FeatureUpdate featureUpdate) {}
}
