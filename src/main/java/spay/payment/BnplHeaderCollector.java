/*
 * Receives installment-plan responses from a flow and writes the graph header of each one into the
 * bound header text view.
 */
package spay.payment;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.GraphBnpl;

public final class BnplHeaderCollector implements FlowCollector {
    public final PartsOrderBnplBinding binding;

    public BnplHeaderCollector(PartsOrderBnplBinding partsOrderBnplBinding) {
        this.binding = partsOrderBnplBinding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each emitted value must be a PaymentPlanBnplResponseBody; anything else throws
        // ClassCastException.
        PaymentPlanBnplResponseBody paymentPlanBnplResponseBody = (PaymentPlanBnplResponseBody) obj;
        TextView textView = binding.headerText;
        GraphBnpl graphBnpl = paymentPlanBnplResponseBody.getGraphBnpl();
        String header = graphBnpl != null ? graphBnpl.getHeader() : null;
        // A missing graph or header clears the text to empty instead of leaving the previous value
        // shown.
        if (header == null) {
            header = "";
        }
        textView.setText(header);
        // Completes without suspending.
        return Unit.INSTANCE;
    }
}
