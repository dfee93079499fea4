package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.cache.replaceConsents
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileUser
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.user.cache.api.kmp.UserCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// Emits UserUpdated whenever the cached user (as seen by the profile) changes.
internal fun settingsUserCacheMiddleware(
    cache: UserCache,
): (Flow<Any>, Flow<Any>) -> Flow<SettingsEffect.UserUpdated> = { actions, state ->
    cache.state
        .map { cacheState ->
            cacheState.user?.let { user ->
                ProfileUser(
                    email = user.email.orEmpty(),
                    emailConfirmed = user.emailConfirmed == 1,
                    consents = ProfileConsents(
                        orderPush = user.communicationConsents?.isOrderPushEnabled,
                        promoPush = user.communicationConsents?.isPromoPushEnabled,
                        promoEmail = user.communicationConsents?.isPromoEmailEnabled,
                        promoSms = user.communicationConsents?.isPromoSmsEnabled,
                        surveyPush = user.communicationConsents?.isSurveyPushEnabled,
                        surveyEmail = user.communicationConsents?.isSurveyEmailEnabled,
                        surveySms = user.communicationConsents?.isSurveySmsEnabled,
                        emailReceiptEnabled = user.communicationConsents?.isEmailReceiptEnabled,
                        couponEnabled = user.communicationConsents?.isCouponEnabled,
                    ),
                )
            }
        }
        .distinctUntilChanged()
        .map { SettingsEffect.UserUpdated(it) }
}

// Writes accepted consents into the user cache; emits nothing itself.
internal fun settingsUserCacheWriteMiddleware(
    cache: UserCache,
): (Flow<Any?>, Flow<Any?>) -> Flow<Any?> = { actions, state ->
    actions
        .filterIsInstance<SettingsEffect.ConsentsAccepted>()
        .onEach { cache.replaceConsents(it.consents) }
        .emptyFlatMap()
}
