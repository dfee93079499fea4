/*
 * Shows the BNPL commission message on the parts-order screen when a nonzero commission value
 * comes from a flow.
 */
package spay.payment;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.R;
import spay.sdk.view.SPayTextView;

public final class BnplCommissionCollector implements FlowCollector {

    public final BnplPaymentFragment fragment;

    public BnplCommissionCollector(BnplPaymentFragment bnplPaymentFragment) {
        this.fragment = bnplPaymentFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Accepts any Number and narrows it with intValue; zero leaves the view untouched, so the
        // commission view keeps whatever visibility it already had.
        int bnplCommission = ((Number) obj).intValue();
        if (bnplCommission != 0) {
            BnplPaymentFragment bnplPaymentFragment = this.fragment;
            ViewBinding viewBinding = bnplPaymentFragment.binding;
            // A fragment with no binding makes this throw ViewBindingAccessError instead of
            // skipping the update.
            if (viewBinding == null) throw ViewBindingAccessError.INSTANCE;
            SPayTextView sPayTextView = ((PartsOrderBnplBinding) viewBinding).commissionView;
            sPayTextView.setVisibility(View.VISIBLE);
            // Integer division drops the remainder: 15050 becomes 150 and 99 becomes 0, and that
            // whole number is the format argument of the string resource.
            ResourceRef resourceRef = new ResourceRef(R.string.spay_bnpl_commission_message, ArraysKt.toList(new Object[]{Integer.valueOf(bnplCommission / 100)}));
            Context requireContext = bnplPaymentFragment.requireContext();
            sPayTextView.setText(UiTextResolver.resolve(resourceRef, requireContext));
        }
        return Unit.INSTANCE;
    }
}
