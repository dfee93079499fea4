/*
 * Wraps a store built from the given data and exposes its state as a read-only public state flow.
 * Effects pass straight to the store, and the mapping copies each state field except the pending
 * auto-enable markers and the confirmed consents. Mapping runs on the data's default dispatcher,
 * with the model itself as the scope, since it delegates to the passed scope.
 */
package com.torletor.kmp.profile.settings.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.settings.publicstate.SettingsPublicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Settings screen model: holds the store and maps its state to the public state.
 */
class SettingsModel(
    scope: CoroutineScope,
    data: StoreData<SettingsEffect, SettingsState>,
) : ScreenModel<SettingsState, SettingsEffect, SettingsPublicState>,
    CoroutineScope by scope {

    /**
     * Set once by start() and never reset.
     */
    private var started = false

    val store: Store<SettingsEffect, SettingsState> = makeStore(data)

    /**
     * The public form leaves out pendingEmailAutoEnable, pendingPushAutoEnable and confirmed, so
     * those stay internal.
     */
    override val publicStateFlow: StateFlow<SettingsPublicState> =
        store.stateFlow.map(this, data.dispatchers.default) { state ->
            val notifications = state.notifications
            SettingsPublicState(
                isHapticFeedbackEnabled = state.isHapticFeedbackEnabled,
                isLoading = state.isLoading,
                isLoadingError = state.isLoadingError,
                user = state.user,
                expProfileSettingsEmail = state.expProfileSettingsEmail,
                isAuthorized = state.isAuthorized,
                shouldOfferPaperReceipt = state.shouldOfferPaperReceipt,
                notifications = SettingsPublicState.Notifications(
                    areSystemNotificationsEnabled = notifications.areSystemNotificationsEnabled,
                    isOrderPushEnabled = notifications.isOrderPushEnabled,
                    isPromoPushEnabled = notifications.isPromoPushEnabled,
                    isPromoEmailEnabled = notifications.isPromoEmailEnabled,
                    isPromoSmsEnabled = notifications.isPromoSmsEnabled,
                    isSurveyPushEnabled = notifications.isSurveyPushEnabled,
                    isSurveyEmailEnabled = notifications.isSurveyEmailEnabled,
                    isSurveySmsEnabled = notifications.isSurveySmsEnabled,
                ),
            )
        }

    /**
     * Forwards each effect unchanged; the model adds no handling of its own.
     */
    override fun effect(effect: SettingsEffect) = store.effect(effect)

    // Only the first call marks the model as started.
    override fun start() {
        // Repeat calls return here, so the flag flips only once.
        if (started) return
        started = true
    }
}
