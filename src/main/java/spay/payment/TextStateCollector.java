/*
 * Renders each ResendCodeStatusBtn emission into the resend text view. It sets clickability and
 * focus from one flag, builds the text from the status string resources, with an optional plural
 * countdown, and applies the status color.
 */
package spay.payment;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.view.SPayTextView;

public final class TextStateCollector implements FlowCollector {
    @NonNull
    public final ButtonBinding view;
    @NonNull
    public final OneTimePasswordFragment fragment;
    @NonNull
    public final Context context;

    public TextStateCollector(@NonNull ButtonBinding view, @NonNull OneTimePasswordFragment fragment, @NonNull Context context) {
        this.view = view;
        this.fragment = fragment;
        this.context = context;
    }

    @Nullable
    @Override
    public Object emit(@NonNull Object item, @NonNull Continuation continuation) {
        ResendCodeStatusBtn status = (ResendCodeStatusBtn) item;
        SPayTextView textView = view.resendText;
        // Focusable follows the same flag as clickable, so a disabled resend label cannot take
        // focus either.
        textView.setClickable(status.isClickable);
        textView.setFocusable(status.isClickable);
        String value;
        int intValue;
        // The countdown form needs both a plural resource and a tick. For example, a tick of 45999
        // truncates to 45, the quantity string for 45 is built, and it becomes the only format
        // argument of textRes.
        if (status.pluralsRes != null && status.timerTick != null) {
            Object[] objArr2 = new Object[1];
            for (int i = 0; i < 1; i++) {
                // timer tick is in milliseconds, the plural text shows seconds
                int intValue2 = (int) (status.timerTick.longValue() / 1000);
                Resources resources = textView.getResources();
                intValue = status.pluralsRes;
                Object[] objArr3 = new Object[1];
                objArr3[0] = intValue2;
                objArr2[i] = resources.getQuantityString(intValue, intValue2, objArr3);
            }
            value = fragment.getString(status.textRes, objArr2);
        } else {
            // Without a plural resource or a tick, the plain text resource is shown with no
            // arguments.
            value = fragment.getString(status.textRes);
        }
        textView.setText(value);
        textView.setTextColor(ContextCompat.getColor(context, status.textColorRes));
        // Never suspends; the UI update is synchronous and Unit is returned directly.
        return Unit.INSTANCE;
    }
}
