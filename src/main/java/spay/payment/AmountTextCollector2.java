/*
 * Flow collector that puts each emitted amount and currency into the amount text view of a BNPL
 * order fragment. The amount is formatted with MoneyFormatter and filled into a string resource
 * pattern together with the currency.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.R;
import spay.sdk.view.SPayTextView;

public final class AmountTextCollector2 implements FlowCollector {
    public final BnplOrderFragment viewHolder;

    public AmountTextCollector2(BnplOrderFragment bnplOrderFragment) {
        this.viewHolder = bnplOrderFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        CombinedValue combinedValue = (CombinedValue) obj;
        ViewBinding viewBinding = this.viewHolder.binding;
        // When the fragment's binding is null there is no view to update, so the collector throws
        // the shared access error instead of skipping the emission.
        if (viewBinding == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }
        SPayTextView amountView = ((OtpBinding) viewBinding).amountView;
        String currency = combinedValue.currency;
        // A null currency becomes an empty string, so the pattern still receives both of its
        // arguments.
        amountView.setText(amountView.getContext().getString(R.string.spay_currency_pattern, MoneyFormatter.formatAmount(combinedValue.amount), currency == null ? "" : currency));
        return Unit.INSTANCE;
    }
}
