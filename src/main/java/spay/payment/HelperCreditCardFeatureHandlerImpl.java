/*
 * Validation handler for the credit-card helper whose isEnabled returns true for any input;
 * registerListener does nothing with its listener.
 */
package spay.payment;

public final class HelperCreditCardFeatureHandlerImpl implements ValidationHandler {

    @Override
    public final Object isEnabled(ValidationInput validationInput) {
        return Boolean.TRUE;
    }

    @Override
    public final String toString() {
        return "HelperCreditCardFeatureHandlerImpl(isHelperCreditCardEnabledByConfig=true)";
    }

    @Override
    public final void registerListener(ValidationEvent listener) {

    }
}
