/*
 * Fills the order fragment's recycler view with each emitted list of payment installments,
 * building a new adapter and a new linear layout manager per emission. The binding is checked
 * first, so an emission while it is null throws the view-binding error before any adapter is set.
 */
package spay.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RecyclerBinder implements FlowCollector<List> {

    public final BnplOrderFragment fragment;

    public RecyclerBinder(BnplOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(List list, Continuation continuation) {
        List paymentInstallments = list;

        PaymentInstallmentsAdapter adapter = new PaymentInstallmentsAdapter(paymentInstallments);

        BnplOrderFragment fragment = this.fragment;
        ViewBinding binding = fragment.binding;
        if (binding == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }

        RecyclerView recyclerView = ((OtpBinding) binding).recyclerView;
        recyclerView.setAdapter(adapter);
        // The layout manager uses the recycler view's own context, and LinearLayoutManager
        // defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        return Unit.INSTANCE;
    }

}
