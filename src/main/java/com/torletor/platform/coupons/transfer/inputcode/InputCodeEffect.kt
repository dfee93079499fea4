/*
 * Defines the effects the code-input screen can emit: screen opened, keyboard, navigation, a
 * success dialog, a retry countdown, requesting a code and entering one. Sealed subclasses let a
 * when over InputCodeEffect be exhaustive.
 */
package com.torletor.platform.coupons.transfer.inputcode

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.NotificationsDto
import java.util.Date

sealed class InputCodeEffect {

    internal data class ScreenOpened(
        val promoId: String,
        val promoTitle: String,
    ) : InputCodeEffect()

    internal data class ShowKeyboard(val isVisible: Boolean) : InputCodeEffect()

    sealed class Navigation : InputCodeEffect() {
        data object Back : Navigation()
        data object BackToStartedScreenTransferFlow : Navigation()
    }

    internal sealed class SuccessDialog : InputCodeEffect() {
        data object StateWasInit : SuccessDialog()
        data object Hide : SuccessDialog()
    }

    // Groups the countdown effects; both extend InputCodeEffect directly.
    object Timer {
        /**
         * Carries the absolute moment a new request is allowed, not a duration.
         */
        data class Start(val nextTryAllowedAt: Date) : InputCodeEffect()
        /**
         * Holds the remaining countdown as a count of seconds.
         */
        data class SecondsLeft(val secondsLeft: Long) : InputCodeEffect()
    }

    sealed class RequestCode : InputCodeEffect() {
        data object Send : RequestCode()
        data object Success : RequestCode()
        data class Failed(val error: BaseNetworkError?) : RequestCode()
    }

    sealed class CodeInput : InputCodeEffect() {
        data object InitObserver : CodeInput()
        /**
         * A plain class rather than a data object, so equality is by identity and two Send
         * instances never compare equal.
         */
        class Send : CodeInput()
        data object Loading : CodeInput()
        data object Success : CodeInput()
        data class Failed(val error: BaseNetworkError?) : CodeInput()
        data class Set(val code: String) : CodeInput()
        data class CouponGiftCodePush(val pushData: NotificationsDto) : CodeInput()
        data class CouponGiftCodeSms(val sms: String) : CodeInput()
    }
}
