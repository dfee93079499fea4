/*
 * Immutable value for one installment section that carries a single flag saying whether it is the
 * current payment. Equality, hash and text form are all derived from that flag alone.
 */
package spay.payment;

public final class BnplSectionState {
    public final boolean isCurrentPayment;

    public BnplSectionState(boolean isCurrentPayment) {
        this.isCurrentPayment = isCurrentPayment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BnplSectionState)) {
            return false;
        }
        return this.isCurrentPayment == ((BnplSectionState) obj).isCurrentPayment;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, so two equal instances always hash alike.
        boolean z = this.isCurrentPayment;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "BnplGraphSection(isCurrentPayment=" + this.isCurrentPayment + ")";
    }
}
