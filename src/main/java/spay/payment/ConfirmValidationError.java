/*
 * Confirmation result that carries only a description. Two instances are equal exactly when their
 * descriptions are equal, and the hash is the description's own.
 */
package spay.payment;

public final class ConfirmValidationError extends ConfirmResult {
    public final BnplTitle description;

    public ConfirmValidationError(BnplTitle bnplTitle) {
        this.description = bnplTitle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmValidationError)) {
            return false;
        }
        // description must be non-null, because equals and hashCode call methods on it.
        return this.description.equals(((ConfirmValidationError) other).description);
    }

    @Override
    public final int hashCode() {
        return this.description.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfirmValidationError(description=" + this.description + ")";
    }
}
