/*
 * Confirm result holding only a description title, with equality, hash and text form taken from
 * that title.
 */
package spay.payment;

public final class ConfirmSystemOrInternalErrorState extends ConfirmResult {
    public final BnplTitle description;

    public ConfirmSystemOrInternalErrorState(BnplTitle description) {
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConfirmSystemOrInternalErrorState) {
                ConfirmSystemOrInternalErrorState o = (ConfirmSystemOrInternalErrorState) other;
                // Equal only to another instance of this class with an equal description. A null
                // description in this object throws NullPointerException.
                if (this.description.equals(o.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.description.hashCode();
    }

    @Override
    public final String toString() {
        // The text form uses the name without the State suffix.
        return "ConfirmSystemOrInternalError(description=" + this.description + ")";
    }
}
