/*
 * Sets the dialog's cancelable state from each emitted Boolean. A null emission fails at unboxing
 * and a non-Boolean one fails at the cast.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CancelableFlowCollector implements FlowCollector {
    public final ConfirmDialog dialog;

    public CancelableFlowCollector(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.dialog.setCancelable(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
