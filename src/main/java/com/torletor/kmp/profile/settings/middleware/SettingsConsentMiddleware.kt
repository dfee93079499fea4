/*
 * Turns settings effects into consent requests to the server and reports the outcome as new
 * effects. Two pipelines read the same actions flow and their results are merged. After a
 * successful load, it waits for the state to settle and pushes any e-mail consents that differ
 * from the user's stored ones. Toggle effects are debounced, then saved one at a time, each built
 * from the latest state compared with the confirmed consents. Each save ends in saved, accepted
 * and analytics effects, or in a failure effect that carries the previous consents.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.ProfileUser
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileConsentsPatch
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.kmp.profile.settings.mvi.applyLoaded
import com.torletor.kmp.profile.settings.mvi.orFalse

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

/**
 * Quiet period for toggles; only the last toggle in a burst shorter than this reaches
 * saveSettings.
 */
private val DEBOUNCE = 300.milliseconds

// Waits until the state reflects the loaded user with its e-mail consents applied.
private suspend fun readyAfterLoad(
    flow: Flow<SettingsState>,
    user: ProfileUser,
): SettingsState {
    // If the current state already shows this user and is not loading, it is returned at once
    // without waiting.
    val state = flow.first()
    if (state.user == user && !state.isLoading) return state
    // The expected result of applying the user is computed locally, so the wait can match its
    // e-mail flags rather than any later emission for the same user.
    val applied = state.applyLoaded(user)
    return flow.first {
        it.user == user &&
            !it.isLoading &&
            it.notifications.isPromoEmailEnabled == applied.notifications.isPromoEmailEnabled &&
            it.notifications.isSurveyEmailEnabled == applied.notifications.isSurveyEmailEnabled
    }
}

// Pushes e-mail consents that differ from the user's stored ones to the server.
private fun syncAutoEnabledEmail(
    states: Flow<SettingsState>,
    client: UserClient,
    logger: LentaLogger,
    effect: SettingsEffect.Load.Succeeded,
): Flow<SettingsEffect> = flow {
    // A success without a user emits nothing.
    val user = effect.user ?: return@flow
    val state = readyAfterLoad(states, user)
    val consents = user.consents
    // A stored null counts as false, so a null promoEmail with the toggle on gives promoEqual
    // false.
    val promoEqual =
        state.notifications.isPromoEmailEnabled == (consents.promoEmail ?: false)
    val surveyEqual =
        state.notifications.isSurveyEmailEnabled == (consents.surveyEmail ?: false)
    if (promoEqual && surveyEqual) return@flow

    // Only differing fields are sent. Stored promoEmail null, state promo true, survey equal gives
    // promoEmail = true and surveyEmail = null.
    val patch = ProfileConsentsPatch(
        promoEmail = if (promoEqual) null else state.notifications.isPromoEmailEnabled,
        surveyEmail = if (surveyEqual) null else state.notifications.isSurveyEmailEnabled,
    )
    val result = client.updateConsents(patch)
    val updated = result.data
    val failure = result.failure
    // Data wins even if a failure is also set.
    if (updated != null) {
        emit(SettingsEffect.ConsentsAccepted(updated.consents))
        return@flow
    }
    // With neither data nor failure, nothing is emitted.
    if (failure == null) return@flow
    logger.logWarning("SettingsConsent", failure.message.orEmpty(), null)
    // The revert is emitted before the message, so the toggles fall back to the stored values
    // first.
    emit(SettingsEffect.ConsentsReverted(consents.orFalse()))
    emit(SettingsEffect.FailureMessage(failure))
}

/**
 * Builds and sends one consent patch for a single debounced change effect.
 */
private fun saveSettings(
    states: Flow<SettingsState>,
    effect: SettingsEffect,
    client: UserClient,
    logger: LentaLogger,
): Flow<SettingsEffect> = flow {
    // The state is read after the debounce, so it holds every toggle made during the quiet period.
    val state = states.first()
    // The confirmed consents are both the baseline for the diff and the values restored by
    // SaveFailed.
    val previous = state.notifications.confirmed
    val consents = state.notifications.run {
        ProfileConsents(
            orderPush = isOrderPushEnabled,
            promoPush = isPromoPushEnabled,
            promoEmail = isPromoEmailEnabled,
            promoSms = isPromoSmsEnabled,
            surveyPush = isSurveyPushEnabled,
            surveyEmail = isSurveyEmailEnabled,
            surveySms = isSurveySmsEnabled,
        )
    }
    // Only change effects are saved. Anything else ends the flow with no request, even though the
    // upstream filter already lets only these through.
    val params = when (effect) {
        is SettingsEffect.Change.OrderPush -> ChangeParams("order_status_push", effect.isEnabled)
        is SettingsEffect.Change.PromoPush -> ChangeParams("marketing_push", effect.isEnabled)
        is SettingsEffect.Change.SurveyPush -> ChangeParams("survey_push", effect.isEnabled)
        is SettingsEffect.Change.PromoEmail -> ChangeParams("marketing_email_", effect.isEnabled)
        is SettingsEffect.Change.SurveyEmail -> ChangeParams("survey_email", effect.isEnabled)
        is SettingsEffect.Change.PromoSms -> ChangeParams("marketing_sms", effect.isEnabled)
        is SettingsEffect.Change.SurveySms -> ChangeParams("survey_sms", effect.isEnabled)
        SettingsEffect.Change.EnableAllNotifications -> ChangeParams("all_notification_", true)
        else -> return@flow
    }
    // Changes that the debounce dropped still differ from the confirmed consents, so they go too.
    val changed = ProfileConsentsPatch(
        orderPush = consents.orderPush.takeIf { it != previous.orderPush },
        promoPush = consents.promoPush.takeIf { it != previous.promoPush },
        promoEmail = consents.promoEmail.takeIf { it != previous.promoEmail },
        promoSms = consents.promoSms.takeIf { it != previous.promoSms },
        surveyPush = consents.surveyPush.takeIf { it != previous.surveyPush },
        surveyEmail = consents.surveyEmail.takeIf { it != previous.surveyEmail },
        surveySms = consents.surveySms.takeIf { it != previous.surveySms },
    )
    // The triggering toggle is always sent, even when it matches the confirmed value. With
    // confirmed promoPush false, state promoPush true and a final PromoSms on, the patch is
    // promoPush = true, promoSms = true.
    val patch = when (effect) {
        is SettingsEffect.Change.OrderPush -> changed.copy(orderPush = effect.isEnabled)
        is SettingsEffect.Change.PromoPush -> changed.copy(promoPush = effect.isEnabled)
        is SettingsEffect.Change.SurveyPush -> changed.copy(surveyPush = effect.isEnabled)
        is SettingsEffect.Change.PromoEmail -> changed.copy(promoEmail = effect.isEnabled)
        is SettingsEffect.Change.SurveyEmail -> changed.copy(surveyEmail = effect.isEnabled)
        is SettingsEffect.Change.PromoSms -> changed.copy(promoSms = effect.isEnabled)
        is SettingsEffect.Change.SurveySms -> changed.copy(surveySms = effect.isEnabled)
        // Enable-all sends every field from the state, not just the difference.
        SettingsEffect.Change.EnableAllNotifications -> ProfileConsentsPatch(
            orderPush = consents.orderPush,
            promoPush = consents.promoPush,
            promoEmail = consents.promoEmail,
            promoSms = consents.promoSms,
            surveyPush = consents.surveyPush,
            surveyEmail = consents.surveyEmail,
            surveySms = consents.surveySms,
        )
        else -> ProfileConsentsPatch()
    }

    val result = client.updateConsents(patch)
    val updated = result.data
    val failure = result.failure
    // Without data, a failure yields SaveFailed with the pre-save consents. With neither data nor
    // failure, nothing is emitted.
    if (updated == null) {
        if (failure != null) {
            logger.logWarning("SettingsConsent", failure.message.orEmpty(), null)
            emit(
                SettingsEffect.SaveFailed(
                    previous,
                    params.type,
                    params.selected,
                    state.notifications.areSystemNotificationsEnabled,
                    failure,
                ),
            )
        }
        return@flow
    }
    // The local consents are marked saved first, then the server's returned consents are applied,
    // then the press is reported.
    emit(SettingsEffect.ConsentsSaved(consents))
    emit(SettingsEffect.ConsentsAccepted(updated.consents))
    emit(
        SettingsEffect.Analytics.Pressed(
            params.type,
            params.selected,
            state.notifications.areSystemNotificationsEnabled,
        ),
    )
}

/**
 * Returns the middleware as a function of the actions and states flows. flatMapConcat runs loads
 * and saves one at a time in each pipeline. buffer lets debounced toggles queue while a save is in
 * flight.
 */
fun settingsConsentMiddleware(
    client: UserClient,
    logger: LentaLogger,
): (Flow<SettingsEffect>, Flow<SettingsState>) -> Flow<SettingsEffect> = { actions, states ->
    merge(
        actions
            .filterIsInstance<SettingsEffect.Load.Succeeded>()
            .flatMapConcat { syncAutoEnabledEmail(states, client, logger, it) },
        actions
            .filter { effect ->
                effect is SettingsEffect.Change.OrderPush ||
                    effect is SettingsEffect.Change.PromoPush ||
                    effect is SettingsEffect.Change.SurveyPush ||
                    effect is SettingsEffect.Change.PromoEmail ||
                    effect is SettingsEffect.Change.SurveyEmail ||
                    effect is SettingsEffect.Change.PromoSms ||
                    effect is SettingsEffect.Change.SurveySms ||
                    effect == SettingsEffect.Change.EnableAllNotifications
            }
            .debounce(DEBOUNCE)
            .buffer()
            .flatMapConcat { saveSettings(states, it, client, logger) },
    )
}
