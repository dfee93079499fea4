/*
 * Text watcher that rewrites a phone-number field with its formatted form after every edit; only
 * afterTextChanged acts, and the other two callbacks are empty.
 */
package spay.payment;

import android.text.Editable;
import android.text.TextWatcher;

import spay.sdk.view.PhoneNumberCompositeView;

public final class PhoneNumberFormatWatcher implements TextWatcher {
    public final PhoneNumberCompositeView view;

    public PhoneNumberFormatWatcher(PhoneNumberCompositeView phoneNumberCompositeView) {
        this.view = phoneNumberCompositeView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        PhoneNumberCompositeView view = this.view;
        // The flag guards against re-entering while the formatted text is written back
        if (!view.isFormatting && editable != null) {
            view.isFormatting = true;
            // The whole current text is reformatted, not just the span that changed.
            String formatted = PhoneNumberCompositeView.formatPhoneNumber(editable.toString());
            view.setText(formatted);
            // Places the cursor at the end of the formatted text, so an edit in the middle of the
            // number moves the caret to the end.
            view.setSelection(formatted.length());
            view.isFormatting = false;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
