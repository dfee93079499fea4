/*
 * Flow collector that shows each emitted list of installments in the fragment's recycler view,
 * creating a new adapter for every emission.
 */
package spay.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RecyclerListCollector implements FlowCollector {
    public final BnplPaymentFragment holder;

    public RecyclerListCollector(BnplPaymentFragment bnplPaymentFragment) {
        this.holder = bnplPaymentFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PaymentInstallmentsAdapter paymentInstallmentsAdapter = new PaymentInstallmentsAdapter((List) obj);
        ViewBinding binding = this.holder.binding;
        // If the fragment has no binding, the shared binding exception is thrown before the
        // adapter is attached.
        if (binding == null) {
            throw ViewBindingNullException.INSTANCE;
        }
        RecyclerView recyclerView = ((PartsOrderBnplBinding) binding).recyclerView;
        recyclerView.setAdapter(paymentInstallmentsAdapter);
        // A new linear layout manager, vertical by default, is set on every emission using the
        // recycler view's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        return Unit.INSTANCE;
    }
}
