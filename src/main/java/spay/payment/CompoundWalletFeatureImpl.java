/*
 * Reports the compound wallet as enabled for every input, and the parameter setter keeps nothing,
 * so later calls cannot change that answer.
 */
package spay.payment;

public final class CompoundWalletFeatureImpl implements BonusEntry {

    @Override
    public final Object isEnabled(ValidationInput input) {
        return Boolean.TRUE;
    }

    @Override
    public final void setCompoundWalletParameter(ValidationEvent param) {
    }

    @Override
    public final String toString() {
        return "CompoundWalletFeatureImpl(isCompoundWalletEnabledByConfig=true)";
    }
}
