/*
 * Sealed set of immutable effect values with no behaviour of their own; the nested sealed groups
 * let a when branch match a whole category such as Navigation or a single case, and an exhaustive
 * when must cover every subclass.
 */
package com.torletor.platform.coupons.transfer.inputphone

import com.lansatec.core.error.errors.BaseNetworkError
import java.util.Date

sealed class InputPhoneEffect {

    data class ShowKeyboard(val isShow: Boolean) : InputPhoneEffect()

    data class PhoneChanged(val phone: String, val clearSelection: Boolean) : InputPhoneEffect()

    data object InvalidPhone : InputPhoneEffect()

    data class UpdateFromContacts(val path: String) : InputPhoneEffect()

    sealed class SendPhone : InputPhoneEffect() {
        data object Send : SendPhone()
        /**
         * The error is nullable, so a failed send may carry no network error, unlike
         * Analytics.TelephoneCodeSentError.
         */
        data class SendFailed(val error: BaseNetworkError?) : SendPhone()
    }

    sealed class Navigation : InputPhoneEffect() {
        data object OpenContactsBook : Navigation()
        data object Back : Navigation()
        /**
         * Here nextTryAllowedAt is required, whereas Timer.Start accepts null.
         */
        data class OpenCodeScreen(
            val couponCode: String,
            val nextTryAllowedAt: Date,
            val error: BaseNetworkError?
        ) : Navigation()
    }

    sealed class Timer : InputPhoneEffect() {
        data class Start(val nextTryAllowedAt: Date?) : Timer()
        data class SecondsLeft(val secondsLeft: Long) : Timer()
    }

    sealed class Analytics : InputPhoneEffect() {
        data object ScreenOpened : Analytics()
        data object TelephoneContactInserted : Analytics()
        data object TelephoneCodeSent : Analytics()
        data object GoToContacts : Analytics()
        data object TelephoneCodeSendSuccess : Analytics()
        /**
         * Requires a non-null error, so a null SendFailed error cannot be passed through directly.
         */
        data class TelephoneCodeSentError(val error: BaseNetworkError) : Analytics()
    }
}
