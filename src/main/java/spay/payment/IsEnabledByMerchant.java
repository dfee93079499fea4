/*
 * Flag state wrapping a single boolean, with value equality: two instances are equal exactly when
 * their values match.
 */
package spay.payment;

public final class IsEnabledByMerchant extends FlagState {
    public final boolean value;

    public IsEnabledByMerchant(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsEnabledByMerchant)) {
            return false;
        }
        return this.value == ((IsEnabledByMerchant) obj).value;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, which stays consistent with equals.
        return this.value ? 1 : 0;
    }

    @Override
    public final String toString() {
        // For example, this yields "IsEnabledByMerchant(value=false)".
        return "IsEnabledByMerchant(value=" + this.value + ")";
    }
}
