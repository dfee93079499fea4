/*
 * Pure reducer for the settings screen: each SettingsEffect maps to a new SettingsState through
 * copy, so fields an effect does not name keep their values. Load effects drive isLoading and
 * isLoadingError. Change effects set single notification or haptic flags. Save outcomes reset the
 * switches to a consent snapshot, where a null consent turns its switch off. For example, a
 * promoSms of null sets isPromoSmsEnabled to false. Navigation to the email screens decides
 * whether the paper-receipt offer is shown. Effects that only start side work, navigation or
 * analytics return the state as is. The when has no else branch, so a new effect type cannot
 * compile until it gets a branch here.
 */
package com.torletor.kmp.profile.settings.reducer

import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.kmp.profile.settings.mvi.applyLoaded
import com.torletor.kmp.profile.settings.mvi.orFalse

/** Чистая свёртка эффектов экрана «Настройки». */
internal val SettingsReducer: (SettingsEffect, SettingsState) -> SettingsState = { effect, state ->
    when (effect) {
        is SettingsEffect.Load.Start -> state.copy(isLoading = true)
        is SettingsEffect.Load.Succeeded -> state.applyLoaded(effect.user)
        // Failure clears loading and raises the error flag but keeps the previous user. The
        // UserUpdated branch below applies a new user only while authorized, so updates that
        // arrive while unauthorized are dropped.
        SettingsEffect.Load.Failed -> state.copy(isLoading = false, isLoadingError = true)
        is SettingsEffect.UserUpdated -> if (state.isAuthorized) state.copy(user = effect.user) else state
        is SettingsEffect.Resumed -> state.copy(
            notifications = state.notifications.copy(areSystemNotificationsEnabled = effect.systemNotificationsEnabled),
        )
        is SettingsEffect.Change.HapticFeedback -> state.copy(isHapticFeedbackEnabled = effect.isEnabled)
        is SettingsEffect.Change.SetPendingEmailAutoEnable -> state.copy(
            notifications = state.notifications.copy(pendingEmailAutoEnable = effect.type),
        )
        is SettingsEffect.Change.SetPendingPushAutoEnable -> state.copy(
            notifications = state.notifications.copy(pendingPushAutoEnable = effect.type),
        )
        is SettingsEffect.Change.OrderPush -> state.copy(
            notifications = state.notifications.copy(isOrderPushEnabled = effect.isEnabled),
        )
        is SettingsEffect.Change.PromoPush -> state.copy(
            notifications = state.notifications.copy(isPromoPushEnabled = effect.isEnabled),
        )
        is SettingsEffect.Change.PromoEmail -> state.copy(
            notifications = state.notifications.copy(isPromoEmailEnabled = effect.isEnabled),
        )
        is SettingsEffect.Change.PromoSms -> state.copy(
            notifications = state.notifications.copy(isPromoSmsEnabled = effect.isEnabled),
        )
        is SettingsEffect.Change.SurveyPush -> state.copy(
            notifications = state.notifications.copy(isSurveyPushEnabled = effect.isEnabled),
        )
        is SettingsEffect.Change.SurveyEmail -> state.copy(
            notifications = state.notifications.copy(isSurveyEmailEnabled = effect.isEnabled),
        )
        is SettingsEffect.Change.SurveySms -> state.copy(
            notifications = state.notifications.copy(isSurveySmsEnabled = effect.isEnabled),
        )
        // Turns every channel switch on at once but leaves areSystemNotificationsEnabled alone,
        // since only Resumed writes that flag. The confirmed snapshot is left untouched, so a
        // later SaveFailed or ConsentsReverted can roll these switches back to it.
        SettingsEffect.Change.EnableAllNotifications -> state.copy(
            notifications = state.notifications.copy(
                isOrderPushEnabled = true,
                isPromoPushEnabled = true,
                isPromoEmailEnabled = true,
                isPromoSmsEnabled = true,
                isSurveyPushEnabled = true,
                isSurveyEmailEnabled = true,
                isSurveySmsEnabled = true,
            ),
        )
        // ReadHaptic leaves the state unchanged; the haptic flag changes only when HapticReceived
        // arrives carrying the value.
        SettingsEffect.ReadHaptic -> state
        is SettingsEffect.HapticReceived -> state.copy(isHapticFeedbackEnabled = effect.isEnabled)
        is SettingsEffect.Navigation.Email,
        is SettingsEffect.Navigation.ConfirmEmail,
        // предлагаем настройку, только если автовключение почты ещё не ожидается
        -> state.copy(shouldOfferPaperReceipt = state.notifications.pendingEmailAutoEnable == null)
        // Closing the sheet always clears the offer. In the branch above, Navigation.Email with
        // pendingEmailAutoEnable null sets shouldOfferPaperReceipt to true, and with a pending
        // type set it becomes false.
        SettingsEffect.Navigation.CloseSheet -> state.copy(shouldOfferPaperReceipt = false)

        // откат тумблеров к подтверждённым значениям
        is SettingsEffect.SaveFailed -> state.copy(
            notifications = state.notifications.copy(
                isOrderPushEnabled = effect.confirmed.orderPush ?: false,
                isPromoPushEnabled = effect.confirmed.promoPush ?: false,
                isPromoEmailEnabled = effect.confirmed.promoEmail ?: false,
                isPromoSmsEnabled = effect.confirmed.promoSms ?: false,
                isSurveyPushEnabled = effect.confirmed.surveyPush ?: false,
                isSurveyEmailEnabled = effect.confirmed.surveyEmail ?: false,
                isSurveySmsEnabled = effect.confirmed.surveySms ?: false,
                confirmed = effect.confirmed.orFalse(),
            ),
        )
        is SettingsEffect.ConsentsSaved -> state.copy(
            notifications = state.notifications.copy(confirmed = effect.consents.orFalse()),
        )
        is SettingsEffect.ConsentsReverted -> state.copy(
            notifications = state.notifications.copy(
                isOrderPushEnabled = effect.consents.orderPush ?: false,
                isPromoPushEnabled = effect.consents.promoPush ?: false,
                isPromoEmailEnabled = effect.consents.promoEmail ?: false,
                isPromoSmsEnabled = effect.consents.promoSms ?: false,
                isSurveyPushEnabled = effect.consents.surveyPush ?: false,
                isSurveyEmailEnabled = effect.consents.surveyEmail ?: false,
                isSurveySmsEnabled = effect.consents.surveySms ?: false,
                confirmed = effect.consents.orFalse(),
            ),
        )

        // остальное — мимо state
        is SettingsEffect.ConsentsAccepted,
        SettingsEffect.CheckNotifications,
        SettingsEffect.Navigation.Back, is SettingsEffect.Navigation.PaperReceipt, is SettingsEffect.Navigation.PaperCoupon,
        SettingsEffect.Navigation.EnableNotifications,
        is SettingsEffect.RequestCode,
        is SettingsEffect.FailureMessage,
        is SettingsEffect.Analytics,
        -> state
    }
}
