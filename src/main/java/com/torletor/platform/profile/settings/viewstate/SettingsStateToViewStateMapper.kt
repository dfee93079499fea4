/*
 * Turns the shared settings state, platform state and tap-to-pay capability into the view state
 * the settings screen renders. A sheet held in platform state wins; otherwise a paper-receipt
 * sheet appears only when the shared state asks for it, the device can tap to pay and the offer
 * was not dismissed. A notification toggle shows as on only if its channel can deliver: push needs
 * system notifications, email needs a confirmed address, and SMS passes through unchanged.
 */
package com.torletor.platform.profile.settings.viewstate

import com.torletor.kmp.profile.repository.ProfileUser
import com.torletor.kmp.profile.settings.publicstate.SettingsPublicState

internal fun SettingsPublicState.toViewState(
    platformState: SettingsPlatformState,
    canTapToPay: Boolean,
): SettingsViewState {
    val user: ProfileUser? = this.user
    // A missing user counts as unconfirmed, which turns off both email toggles and the enable-all
    // prompt.
    val emailConfirmed = user?.emailConfirmed ?: false

    val sheet = platformState.sheet
        ?: takeIf { shouldOfferPaperReceipt && canTapToPay && !platformState.offerDismissed }
            ?.let {
                // The offered sheet starts with email receipts switched on, whatever the user's
                // current consent.
                SettingsViewState.BottomSheetState.PaperReceipt(
                    isEmailReceiptEnabled = true,
                )
            }

    // The enable-all prompt checks the raw preferences before masking. It shows when at least one
    // is off. For example, with system notifications on, the email confirmed and only promo SMS
    // off, the prompt is shown.
    return SettingsViewState(
        isHapticFeedbackEnabled = isHapticFeedbackEnabled,
        isPaperReceiptEnabled = user?.consents?.emailReceiptEnabled == true,
        isLoading = isAuthorized && isLoading,
        isLoadingError = isLoadingError,
        email = user?.email.orEmpty(),
        emailConfirmed = emailConfirmed,
        hasUser = user != null,
        expProfileSettingsEmail = expProfileSettingsEmail,
        isAuth = isAuthorized,
        bottomSheetState = sheet,
        notificationsSettingsState = NotificationsSettingsState(
            areSystemNotificationsEnabled = notifications.areSystemNotificationsEnabled,
            isOrderPushEnabled = notifications.isOrderPushEnabled && notifications.areSystemNotificationsEnabled,
            isPromoPushEnabled = notifications.isPromoPushEnabled && notifications.areSystemNotificationsEnabled,
            isPromoEmailEnabled = notifications.isPromoEmailEnabled && emailConfirmed,
            isPromoSmsEnabled = notifications.isPromoSmsEnabled,
            isSurveyPushEnabled = notifications.isSurveyPushEnabled && notifications.areSystemNotificationsEnabled,
            isSurveyEmailEnabled = notifications.isSurveyEmailEnabled && emailConfirmed,
            isSurveySmsEnabled = notifications.isSurveySmsEnabled,
            showEnableAllNotifications = emailConfirmed &&
                notifications.areSystemNotificationsEnabled &&
                (!notifications.isOrderPushEnabled ||
                    !notifications.isPromoPushEnabled ||
                    !notifications.isPromoEmailEnabled ||
                    !notifications.isPromoSmsEnabled ||
                    !notifications.isSurveyPushEnabled ||
                    !notifications.isSurveyEmailEnabled ||
                    !notifications.isSurveySmsEnabled),
        ),
        isReceiptEmailEnabled = user?.consents?.emailReceiptEnabled == true,
        showConfirmEmailCard = user?.let { it.email.isNotBlank() && !it.emailConfirmed } ?: false,
        isCouponsEnabled = user?.consents?.couponEnabled == true,
    )
}
