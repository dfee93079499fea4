/*
 * Validation handler whose isEnabled returns true for any input; registerListener does nothing
 * with the listener it is given.
 */
package spay.payment;

public final class HelperBnplFeatureHandlerImpl implements ValidationHandler {

    @Override
    public final Object isEnabled(ValidationInput validationInput) {
        return Boolean.TRUE;
    }

    @Override
    public final String toString() {
        return "HelperBnplFeatureHandlerImpl(isHelperBnplEnabledByConfig=true)";
    }

    @Override
    public final void registerListener(ValidationEvent listener) {

    }
}
