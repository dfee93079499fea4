/*
 * Flag state wrapping a single boolean, with value equality: two instances are equal when their
 * values match.
 */
package spay.payment;

public final class IsEnabledByBank extends FlagState {
    public final boolean value;

    public IsEnabledByBank(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsEnabledByBank)) {
            return false;
        }
        return this.value == ((IsEnabledByBank) obj).value;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, which stays consistent with equals.
        return this.value ? 1 : 0;
    }

    @Override
    public final String toString() {
        // For example, this yields "IsEnabledByBank(value=true)".
        return "IsEnabledByBank(value=" + this.value + ")";
    }
}
