/*
 * Stateless shared action; ListOfCardsViewModel.handleAction matches this instance to record a
 * cancel metric and close.
 */
package spay.payment;

import androidx.annotation.NonNull;

import userx.g0;

public final class CancelAction extends g0 {
    @NonNull
    public static final CancelAction instance = new CancelAction();
}
