package com.torletor.kmp.profile.settings.mvi

import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileUser

/**
 * Applies a freshly loaded [user] to the screen state.
 *
 * Each consent takes the server value where present and keeps the current toggle
 * otherwise. The email channels switch off when the email has lost its confirmation,
 * and a pending email auto-enable switches its own channel on once the email is confirmed.
 *
 * The paper receipt offer stays only while the email is confirmed.
 *
 * A null [user] clears the user, the loading flags and the paper receipt offer.
 */
internal fun SettingsState.applyLoaded(user: ProfileUser?): SettingsState {
    val state = this
    // A null user leaves every notification toggle and pending auto-enable as it was.
    val n = state.notifications
    if (user == null) {
        return state.copy(
            isLoading = false,
            isLoadingError = false,
            user = null,
            shouldOfferPaperReceipt = false,
        )
    }
    // Only a drop from confirmed to unconfirmed counts. A previous null user counts as
    // unconfirmed, so a first load never switches email channels off.
    val confirmationLost = !user.emailConfirmed && (state.user?.emailConfirmed == true)

    val pending = n.pendingEmailAutoEnable
    // Only the channel named by the pending value turns on, and only once the email is confirmed.
    val promoEmailAutoEnabled = pending == PendingEmailAutoEnable.PROMO_EMAIL && user.emailConfirmed
    val surveyEmailAutoEnabled = pending == PendingEmailAutoEnable.SURVEY_EMAIL && user.emailConfirmed

    val server = user.consents
    // Priority order: lost confirmation, then pending auto-enable, then the server value, then the
    // current toggle. Example: server promoEmail false, pending PROMO_EMAIL, email confirmed gives
    // true. Server promoSms null with current true keeps true. Non-email channels use only the
    // server value or the current toggle.
    fun resolve(
        serverValue: Boolean?,
        current: Boolean,
        emailChannel: Boolean = false,
        autoEnabled: Boolean = false,
    ): Boolean = when {
        emailChannel && confirmationLost -> false
        emailChannel && autoEnabled -> true
        serverValue != null -> serverValue
        else -> current
    }

    // areSystemNotificationsEnabled and pendingPushAutoEnable pass through unchanged. Only the
    // seven channel toggles, the pending email value and confirmed are rewritten.
    return state.copy(
        isLoading = false,
        isLoadingError = false,
        user = user,
        shouldOfferPaperReceipt = state.shouldOfferPaperReceipt && user.emailConfirmed,
        notifications = n.copy(
            isOrderPushEnabled = resolve(server.orderPush, n.isOrderPushEnabled),
            isPromoPushEnabled = resolve(server.promoPush, n.isPromoPushEnabled),
            isPromoEmailEnabled = resolve(
                server.promoEmail,
                n.isPromoEmailEnabled,
                emailChannel = true,
                autoEnabled = promoEmailAutoEnabled,
            ),
            isPromoSmsEnabled = resolve(server.promoSms, n.isPromoSmsEnabled),
            isSurveyPushEnabled = resolve(server.surveyPush, n.isSurveyPushEnabled),
            isSurveyEmailEnabled = resolve(
                server.surveyEmail,
                n.isSurveyEmailEnabled,
                emailChannel = true,
                autoEnabled = surveyEmailAutoEnabled,
            ),
            isSurveySmsEnabled = resolve(server.surveySms, n.isSurveySmsEnabled),
            pendingEmailAutoEnable = if (user.emailConfirmed) null else n.pendingEmailAutoEnable,
            confirmed = user.consents.orFalse(),
        ),
    )
}

/** Treats every absent consent as not enabled. */
fun ProfileConsents.orFalse(): ProfileConsents = ProfileConsents(
    orderPush = orderPush ?: false,
    promoPush = promoPush ?: false,
    promoEmail = promoEmail ?: false,
    promoSms = promoSms ?: false,
    surveyPush = surveyPush ?: false,
    surveyEmail = surveyEmail ?: false,
    surveySms = surveySms ?: false,
    emailReceiptEnabled = emailReceiptEnabled ?: false,
    couponEnabled = couponEnabled ?: false,
)
