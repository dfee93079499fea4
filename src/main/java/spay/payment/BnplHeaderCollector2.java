/*
 * Copies the BNPL button header from each payment-plan response into the header text of the OTP
 * binding held by the order fragment.
 */
package spay.payment;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.ButtonBnpl;

public final class BnplHeaderCollector2 implements FlowCollector {

    public final BnplOrderFragment owner;

    public BnplHeaderCollector2(BnplOrderFragment bnplOrderFragment) {
        this.owner = bnplOrderFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PaymentPlanBnplResponseBody paymentPlanBnplResponseBody = (PaymentPlanBnplResponseBody) obj;
        ViewBinding viewBinding = this.owner.binding;
        // Throws ViewBindingAccessError rather than dropping the value when the fragment holds no
        // binding.
        if (viewBinding == null) throw ViewBindingAccessError.INSTANCE;
        TextView textView = ((OtpBinding) viewBinding).headerView;
        ButtonBnpl buttonBnpl = paymentPlanBnplResponseBody.getButtonBnpl();
        // A missing button and a missing header both become an empty string, so older header text
        // is cleared rather than kept.
        String header = buttonBnpl != null ? buttonBnpl.getHeader() : null;
        textView.setText(header == null ? "" : header);
        return Unit.INSTANCE;
    }
}
