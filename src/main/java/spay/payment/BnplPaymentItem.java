/*
 * Immutable value pair of an amount text and a details text for one payment line. Equality,
 * hashing and the string form all use both fields, so two items built from equal texts compare
 * equal.
 */
package spay.payment;

import androidx.annotation.NonNull;

public final class BnplPaymentItem {
    @NonNull
    public final ResourceText amount;
    @NonNull
    public final ResourceText details;

    public BnplPaymentItem(@NonNull ResourceText amount, @NonNull ResourceText details) {
        this.amount = amount;
        this.details = details;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BnplPaymentItem && this.amount.equals(((BnplPaymentItem) other).amount) && this.details.equals(((BnplPaymentItem) other).details);
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination, consistent with equals; for example, an
        // amount hash of 2 and a details hash of 5 give 2*31+5 = 67.
        return (this.amount.hashCode() * 31) + this.details.hashCode();
    }

    @Override
    public String toString() {
        return "BnplPaymentItem(amount=" + this.amount + ", details=" + this.details + ')';
    }
}
