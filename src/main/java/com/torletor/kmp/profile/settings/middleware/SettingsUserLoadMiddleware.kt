/*
 * Builds a middleware that turns each load-start effect into a short stream of result effects. It
 * reads the current state once to choose between a guest result and a network fetch. For signed-in
 * users it fetches the profile, caches it, and emits a success carrying a reduced user. It then
 * optionally emits an analytics view that combines consents with device settings. A new start
 * cancels the running load, so results from an older request are not emitted.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.profile.cache.writeProfile
import com.torletor.kmp.profile.repository.ProfileUser
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.platform.profile.settings.middleware.SettingsDeviceSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Загрузка профиля с условным аналитическим View. Каждая новая [SettingsEffect.Load.Start]
 * отменяет предыдущую загрузку и запускает новую.
 */
internal fun settingsUserLoadMiddleware(
    client: UserClient,
    cache: UserCache,
    device: SettingsDeviceSource,
): (Flow<SettingsEffect>, Flow<SettingsState>) -> Flow<SettingsEffect> = { actions, states ->
    actions
        .filterIsInstance<SettingsEffect.Load.Start>()
        .flatMapLatest { start ->
            flow {
                // first() takes only the state current when this load starts, so later
                // authorization changes do not affect it.
                val state = states.first()
                if (!state.isAuthorized) {
                    // Гость: пустой результат без запроса к API.
                    emit(SettingsEffect.Load.Succeeded(null))
                    return@flow
                }
                // Only a null data field is mapped to Failed here; this flow does not catch
                // exceptions from the call.
                val profile = client.getProfile().data
                if (profile == null) {
                    // Профиль не получен — загрузка завершается ошибкой.
                    emit(SettingsEffect.Load.Failed)
                    return@flow
                }
                // The cache is written only for a non-null profile and before any effect for it is
                // emitted.
                cache.writeProfile(profile)
                val user = ProfileUser(
                    email = profile.email,
                    emailConfirmed = profile.emailConfirmed,
                    consents = profile.consents,
                )
                emit(SettingsEffect.Load.Succeeded(user))
                // The view follows Succeeded and is sent only when the start asked for it, so
                // guest and failed loads never produce one.
                if (start.trackView) {
                    val c = user.consents
                    // Push and haptic flags come from the device at emission time, not from the
                    // profile; a null consent such as orderPush becomes false.
                    emit(
                        SettingsEffect.Analytics.View(
                            phonePush = device.notificationStatusChecker.areNotificationsEnabled(),
                            // Отсутствующие согласия считаются выключенными.
                            orderStatusPush = c.orderPush ?: false,
                            marketingPush = c.promoPush ?: false,
                            marketingEmail = c.promoEmail ?: false,
                            marketingSms = c.promoSms ?: false,
                            surveyPush = c.surveyPush ?: false,
                            surveyEmail = c.surveyEmail ?: false,
                            surveySms = c.surveySms ?: false,
                            receiptEmail = c.emailReceiptEnabled ?: false,
                            vibrationResponse = device.settingsDataSource.hapticFeedbackEnabled,
                            receiveCoupons = c.couponEnabled ?: false,
                            confirmEmail = user.emailConfirmed,
                        )
                    )
                }
            }
        }
}
