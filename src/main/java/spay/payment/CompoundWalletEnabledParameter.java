/*
 * A stateless validation event meaning the compound wallet is enabled; all instances are equal and
 * share hash 1, so any two compare equal without a shared singleton.
 */
package spay.payment;

public final class CompoundWalletEnabledParameter implements ValidationEvent {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CompoundWalletEnabledParameter) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final String toString() {
        return "CompoundWalletEnabledProcessParameter(value=true)";
    }
}
