/*
 * Watches an OTP text view's input. Each change either clears the hint or pushes the text and its
 * length into the view. Then, if a listener is set, it posts the current text as an OtpEvent to
 * the view model of the listener's fragment, and posts again once the text reaches the view's
 * maximum length.
 */
package spay.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import spay.sdk.R;
import spay.sdk.view.otpTextView.SpayOtpTextView;

public final class OtpTextWatcher implements TextWatcher {
    public final SpayOtpTextView otpView;

    public OtpTextWatcher(SpayOtpTextView spayOtpTextView) {
        this.otpView = spayOtpTextView;
    }

    public final void afterTextChanged(Editable editable) {
        // Only the null check runs here, and all handling happens in onTextChanged.
        editable.getClass();
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        charSequence.getClass();
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        charSequence.getClass();
        SpayOtpTextView spayOtpTextView = this.otpView;

        // More characters removed than added: clear the hint
        if (i2 > i3) {
            TextView textView = spayOtpTextView.hintView;
            if (textView != null) {
                textView.setText(R.string.spay_empty_string);
            }
        } else {
            spayOtpTextView.setOTP(charSequence);
            SpayOtpTextView.updateLength(spayOtpTextView, charSequence.length());
        }

        // Without a listener no event is posted, although the view has already been updated above.
        OtpListenerBase spayOtpListener = spayOtpTextView.getSpayOtpListener();
        if (spayOtpListener != null) {
            String chunkString = charSequence.toString();
            // The listener is cast to OtpListener and its fragment's view model to EventBus. Any
            // other listener or view model type throws ClassCastException.
            BaseVmFragment baseVmFragment = ((OtpListener) spayOtpListener).fragment;
            chunkString.getClass();

            ((EventBus) baseVmFragment.getViewModel()).post(new OtpEvent(chunkString));

            // Code is complete: post it once more
            if (charSequence.length() == spayOtpTextView.maxLength) {
                String finalStringChunk = charSequence.toString();
                finalStringChunk.getClass();

                ((EventBus) baseVmFragment.getViewModel()).post(new OtpEvent(finalStringChunk));
            }
        }
    }
}
