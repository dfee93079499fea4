/*
 * Turns the phone-input screen state into the values that screen displays. The mapper is a
 * function type, so callers invoke it directly with a state. It copies most fields as they are and
 * derives the error text, the two enabled flags and the countdown text from the loading flag, the
 * phone length and the remaining seconds.
 */
package com.torletor.platform.coupons.transfer.inputphone.viewstate

import android.content.Context
import com.lansatec.core.error.errors.ApiErrorNew
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.repository.TimeLeftFormatter
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneState
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import java.util.concurrent.TimeUnit

class InputPhoneStateToViewStateMapper(
    private val errorTextFormatter: ListingErrorTextFormatter,
    private val timeLeftFormatter: TimeLeftFormatter,
    private val context: Context
) : (InputPhoneState) -> InputPhoneViewState {

    override fun invoke(state: InputPhoneState): InputPhoneViewState {
        val sendSmsSecondsLeft: Long = state.sendSmsSecondsLeft
        val couponCode: String = state.couponCode
        val couponTitle: String = state.couponTitle
        val isLoading: Boolean = state.isLoading
        val phone: String = state.phone
        // A 403 API error is not shown as a snackbar
        val error: String? = state.error?.takeIf { baseNetworkError ->
            (baseNetworkError as? ApiErrorNew)?.code != "403"
        }?.let {
            // Errors that are not ApiErrorNew give a null code from the safe cast, so they still
            // reach the formatter.
            errorTextFormatter.getSnackbarErrorText(it)
        }

        // Input stays locked while loading or while the resend countdown runs.
        val isTextInputEnabled: Boolean = !isLoading && sendSmsSecondsLeft == 0L
        // The button needs exactly 9 characters, so 8 gives false; unlike the input, it ignores
        // loading.
        val isButtonEnabled: Boolean = phone.length == 9 && sendSmsSecondsLeft == 0L
        // For example, 90 seconds become 90000 ms for the formatter, whose text fills the
        // resource's format placeholder; zero or negative gives an empty string.
        val secondsLeft: String = if (sendSmsSecondsLeft > 0) {
            val timeAsText: String = timeLeftFormatter.formatToNextTrySmsTimer(
                TimeUnit.SECONDS.toMillis(sendSmsSecondsLeft)
            )
            String.format(context.getString(R.string.lp_coupons_send_after), timeAsText)
        } else {
            ""
        }
        val clearSelection: Boolean = state.clearSelection
        val isShowKeyboard: Boolean = state.isShowKeyboard

        return InputPhoneViewState(
            couponCode = couponCode,
            couponTitle = couponTitle,
            phone = phone,
            error = error,
            secondsLeft = secondsLeft,
            isLoading = isLoading,
            isTextInputEnabled = isTextInputEnabled,
            isShowKeyboard = isShowKeyboard,
            isButtonEnabled = isButtonEnabled,
            clearSelection = clearSelection
        )
    }
}
