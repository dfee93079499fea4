/*
 * Collects integer commission values from a flow. For each non-zero value it makes the order
 * fragment's commission view visible and sets its text from the commission message resource,
 * passing the value divided by 100.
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

public final class CommissionAmountCollector implements FlowCollector {
    public final BnplOrderFragment fragment;

    public CommissionAmountCollector(BnplOrderFragment bnplOrderFragment) {
        this.fragment = bnplOrderFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int intValue = ((Number) obj).intValue();
        // A zero value leaves the view untouched, so a commission that was shown earlier stays
        // visible as it was.
        if (intValue != 0) {
            BnplOrderFragment bnplOrderFragment = this.fragment;
            ViewBinding viewBinding = bnplOrderFragment.binding;
            if (viewBinding == null) {
                // Emitting while the fragment holds no binding throws this error instead of
                // writing to a view.
                throw ViewBindingAccessError.INSTANCE_MESSAGE;
            }
            SPayTextView sPayTextView = ((OtpBinding) viewBinding).commissionView;
            sPayTextView.setVisibility(View.VISIBLE);

            int i = R.string.spay_bnpl_commission_message;
            // Integer division drops the remainder: 12345 gives 123, and 99 gives 0.
            Object[] objArr = {intValue / 100};
            ResourceRefArgs res = new ResourceRefArgs(i, ArraysKt.toList(objArr));

            Context requireContext = bnplOrderFragment.requireContext();
            requireContext.getClass();
            sPayTextView.setText(ResourceTextHelper.resolveText(res, requireContext));
        }
        return Unit.INSTANCE;
    }
}
