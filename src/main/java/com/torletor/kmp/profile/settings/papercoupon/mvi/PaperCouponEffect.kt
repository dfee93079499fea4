/*
 * Lists the effects the paper coupon store accepts: a requested coupon change, its success or
 * failure, the final outcome, accepted consents, navigation requests and analytics markers. Nested
 * sealed interfaces group navigation and analytics cases, so a when expression can handle either
 * group as one branch.
 */
package com.torletor.kmp.profile.settings.papercoupon.mvi

import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface PaperCouponEffect {
    data class Change(val couponEnabled: Boolean) : PaperCouponEffect
    data class Succeeded(val couponEnabled: Boolean) : PaperCouponEffect
    data class Failed(val failure: ProfileFailure) : PaperCouponEffect
    data class Finished(val outcome: PaperCouponOutcome) : PaperCouponEffect
    data class ConsentsAccepted(val consents: ProfileConsents) : PaperCouponEffect

    sealed interface Navigation : PaperCouponEffect {
        /**
         * Only the url has a default, so callers can pass just a title to open the refusal
         * document page.
         */
        data class Web(
            val title: String,
            val url: String = "https://docs.shop.example/api/doc/get?url=/refusalprintcoupons",
        ) : Navigation
        data object Close : Navigation
    }

    sealed interface Analytics : PaperCouponEffect {
        data object PopupShown : Analytics
        data object ConfirmPressed : Analytics
        data object EnableSuccess : Analytics
        /**
         * Both error variants carry the message text to be reported.
         */
        data class EnableError(val text: String) : Analytics
        data object DisableShown : Analytics
        data object DisablePressed : Analytics
        data object DisableSuccess : Analytics
        data class DisableError(val text: String) : Analytics
        data object TermsPressed : Analytics
    }
}
