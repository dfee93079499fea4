/*
 * Three middlewares serve the paper coupon screen, and each one filters the shared effect stream
 * down to one effect subtype and ignores the state argument. The cache and analytics middlewares
 * only run side effects on the effects they match and then pass them to emptyFlatMap. The change
 * middleware sends the consent update to the server and emits follow-up effects. Among those are
 * ConsentsAccepted and the success and error Analytics effects, which are the types the other two
 * middlewares filter for.
 */
package com.torletor.kmp.profile.settings.papercoupon.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.cache.replaceConsents
import com.torletor.kmp.profile.repository.ProfileConsentsPatch
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.settings.papercoupon.analytics.errorEvent
import com.torletor.kmp.profile.settings.papercoupon.analytics.sourceEvent
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponEffect
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponOutcome
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponState
import com.torletor.kmp.user.cache.api.kmp.UserCache
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Each ConsentsAccepted effect overwrites the cached consents with the consents the server
 * returned. Effects of any other type are dropped by the filter.
 */
public fun paperCouponUserCacheWriteMiddleware(
    cache: UserCache,
): Middleware<PaperCouponEffect, PaperCouponState> = { effects, _ ->
    effects.filterIsInstance<PaperCouponEffect.ConsentsAccepted>()
        .onEach { cache.replaceConsents(it.consents) }
        .emptyFlatMap()
}

/**
 * Each Analytics effect maps to exactly one event name. The EnableError and DisableError variants
 * also pass their text to errorEvent, while every other variant goes through sourceEvent.
 */
public fun paperCouponAnalyticsMiddleware(
    analytics: Analytics,
): Middleware<PaperCouponEffect, PaperCouponState> = { effects, _ ->
    effects.filterIsInstance<PaperCouponEffect.Analytics>()
        .onEach { effect ->
            analytics.log(
                when (effect) {
                    PaperCouponEffect.Analytics.PopupShown -> sourceEvent("confirm_get_coupons_app_shown")
                    PaperCouponEffect.Analytics.ConfirmPressed -> sourceEvent("confirm_get_coupons_app_pressed")
                    PaperCouponEffect.Analytics.EnableSuccess -> sourceEvent("confirm_get_coupons_app_success")
                    is PaperCouponEffect.Analytics.EnableError -> errorEvent("confirm_get_coupons_app_error", effect.text)
                    PaperCouponEffect.Analytics.DisableShown -> sourceEvent("get_coupons_app_disable_shown")
                    PaperCouponEffect.Analytics.DisablePressed -> sourceEvent("get_coupons_app_disable_pressed")
                    PaperCouponEffect.Analytics.DisableSuccess -> sourceEvent("get_coupons_app_disable_succes")
                    is PaperCouponEffect.Analytics.DisableError -> errorEvent("get_coupons_app_disable_error", effect.text)
                    PaperCouponEffect.Analytics.TermsPressed -> sourceEvent("get_coupons_terms_pressed")
                },
            )
        }
        .emptyFlatMap()
}

/**
 * transformLatest cancels any update still in flight when a new Change arrives. Only the newest
 * request can then emit its results. For example, if the user toggles on and then off quickly,
 * only the "off" request reports back.
 */
public fun paperCouponChangeMiddleware(
    client: UserClient,
    logger: LentaLogger,
): Middleware<PaperCouponEffect, PaperCouponState> = { effects, _ ->
    effects.filterIsInstance<PaperCouponEffect.Change>()
        .transformLatest { effect ->
            emitAll(
                flow {
                    // The patch sets only couponEnabled and leaves every other consent field
                    // unset.
                    val result = client.updateConsents(
                        ProfileConsentsPatch(couponEnabled = effect.couponEnabled),
                    )
                    val data = result.data
                    val failure = result.failure
                    // Data is checked before failure. If the result has neither, this flow emits
                    // nothing and no Finished effect is sent.
                    if (data != null) {
                        emit(PaperCouponEffect.ConsentsAccepted(data.consents))
                        // The success event follows the value the server returned, not the value
                        // requested. A null couponEnabled here counts as a disable.
                        emit(
                            if (data.consents.couponEnabled == true) {
                                PaperCouponEffect.Analytics.EnableSuccess
                            } else {
                                PaperCouponEffect.Analytics.DisableSuccess
                            },
                        )
                        // A null couponEnabled from the server becomes false, both here and in the
                        // outcome below.
                        emit(
                            PaperCouponEffect.Succeeded(
                                couponEnabled = data.consents.couponEnabled ?: false,
                            ),
                        )
                        emit(
                            PaperCouponEffect.Finished(
                                PaperCouponOutcome(
                                    isSuccess = true,
                                    paperCouponState = data.consents.couponEnabled ?: false,
                                    failure = null,
                                ),
                            ),
                        )
                        // Close is emitted last, so Finished reaches collectors before the screen
                        // is asked to close.
                        emit(PaperCouponEffect.Navigation.Close)
                    } else if (failure != null) {
                        // A null failure message is logged as an empty string.
                        logger.logWarning("PaperCoupon", failure.message.orEmpty(), null)
                        emit(PaperCouponEffect.Failed(failure))
                        // A failed outcome always reports paperCouponState as false, whatever
                        // value was requested. No Close is emitted on this branch.
                        emit(
                            PaperCouponEffect.Finished(
                                PaperCouponOutcome(
                                    isSuccess = false,
                                    paperCouponState = false,
                                    failure = failure,
                                ),
                            ),
                        )
                    }
                },
            )
        }
}
