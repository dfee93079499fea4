/*
 * When an OTP has been sent, focuses the OTP input and then shows the soft keyboard for it.
 */
package spay.payment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager

class OtpFocusAction(
    private val holder: ButtonBinding,
) {

    suspend fun run(
        isOtpSent: Boolean?,
    ) {
        // Only an explicit true acts; null and false do nothing, and neither does a missing
        // otpInputView.
        if (isOtpSent == true) {
            with(holder.otpTextView) {
                otpInputView?.let {
                    it.requestFocus()
                    // The keyboard request is posted to the main looper 100 ms after focus is
                    // requested.
                    Handler(Looper.getMainLooper()).postDelayed(
                        Runnable {
                            val inputMethodManager =
                                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                        },
                        100,
                    )
                }
            }
        }
    }
}
