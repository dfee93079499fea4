/*
 * Value pair of an integer priority and a BnplTitle text, where equality and hashing use both
 * fields.
 */
package spay.payment;

public final class HintHelperItem {
    public final int priority;
    public final BnplTitle text;

    public HintHelperItem(int priority, BnplTitle text) {
        this.priority = priority;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HintHelperItem)) {
            return false;
        }
        HintHelperItem hintHelperItem = (HintHelperItem) other;
        // Two items are equal only when both priority and text match. text must be non-null,
        // because its methods are called.
        return this.priority == hintHelperItem.priority && this.text.equals(hintHelperItem.text);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the priority plus the text's hash, so priority 1 with a text hash
        // of 4 gives 35.
        return this.text.hashCode() + (Integer.hashCode(this.priority) * 31);
    }

    @Override
    public final String toString() {
        return "HintHelperItem(priority=" + this.priority + ", text=" + this.text + ")";
    }
}
