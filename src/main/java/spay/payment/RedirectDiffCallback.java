/*
 * Diff callback for section states. Two items count as the same item, and as having the same
 * contents, exactly when their current-payment flags match.
 */
package spay.payment;

public final class RedirectDiffCallback extends BaseDiffCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        return ((BnplSectionState) obj).isCurrentPayment == ((BnplSectionState) obj2).isCurrentPayment;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        return ((BnplSectionState) obj).isCurrentPayment == ((BnplSectionState) obj2).isCurrentPayment;
    }
}
