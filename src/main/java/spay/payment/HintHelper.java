/*
 * Value pair of an integer priority and a BnplTitle text, compared and hashed on both fields.
 */
package spay.payment;

public final class HintHelper {
    public final int priority;
    public final BnplTitle text;

    public HintHelper(int priority, BnplTitle text) {
        this.priority = priority;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HintHelper)) {
            return false;
        }
        HintHelper hintHelper = (HintHelper) other;
        // text must be non-null, because equals and hashCode call methods on it.
        return this.priority == hintHelper.priority && this.text.equals(hintHelper.text);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the priority plus the text's hash, so priority 2 with a text hash
        // of 7 gives 69.
        return this.text.hashCode() + (Integer.hashCode(this.priority) * 31);
    }

    @Override
    public final String toString() {
        return "HintHelper(priority=" + this.priority + ", text=" + this.text + ")";
    }
}
