/*
 * Effect value that carries one flag, needUpdateBinding, with value-based equality. Two instances
 * are equal when their flags match, hashCode is 1 for true and 0 for false, and toString prints
 * the flag.
 */
package spay.payment;

public final class HandleBindingPayAnotherCard extends BaseEffect {

    public final boolean needUpdateBinding;

    public HandleBindingPayAnotherCard(boolean needUpdateBinding) {
        this.needUpdateBinding = needUpdateBinding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null and other effect types, so equals returns false
        // for them.
        if (!(obj instanceof HandleBindingPayAnotherCard)) {
            return false;
        }
        return this.needUpdateBinding == ((HandleBindingPayAnotherCard) obj).needUpdateBinding;
    }

    @Override
    public final int hashCode() {
        boolean needUpdate = this.needUpdateBinding;
        if (needUpdate) {
            return 1;
        }
        return needUpdate ? 1 : 0;
    }

    @Override
    public final String toString() {
        boolean needUpdate = this.needUpdateBinding;
        return "HandleBindingPayAnotherCard(needUpdateBinding=" + needUpdate + ")";
    }
}
