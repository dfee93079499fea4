/*
 * Drives the settings screen by wrapping a shared MVI screen model. The model comes from the
 * profile feature session and is configured once at construction with the authorization status and
 * the paper-receipt offer flag. It then runs through navigation, notification, user and snackbar
 * middlewares. UI intents arrive in accept, which turns each one into one or more model effects
 * and, for sheet intents, also updates a small local platform state. uiState merges the model's
 * public state with that local state into the view state. The model is started in init after both
 * flows exist, and onCleared cancels its job and releases the session acquired for it.
 */
package com.torletor.platform.profile.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.settings.mvi.SettingsConfig
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.kmp.profile.settings.publicstate.SettingsPublicState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.middleware.settingsDeviceSource
import com.torletor.platform.profile.settings.middleware.settingsNavigationMiddleware
import com.torletor.platform.profile.settings.middleware.settingsNotificationsMiddleware
import com.torletor.platform.profile.settings.middleware.settingsSnackbarMiddleware
import com.torletor.platform.profile.settings.middleware.settingsUserMiddleware
import com.torletor.platform.profile.settings.viewstate.SettingsPlatformState
import com.torletor.platform.profile.settings.viewstate.SettingsViewState
import com.torletor.platform.profile.settings.viewstate.toViewState
import com.torletor.platform.settings.datasource.SettingsDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update

/**
 * [ViewModel] для экрана настроек.
 *
 * @param authStatusDataSource источник данных о статусе авторизации пользователя.
 */
class SettingsViewModel(
    private val profileSession: ProfileFeatureSession,
    router: Router,
    settingsDataSource: SettingsDataSource,
    notificationStatusChecker: NotificationStatusChecker,
    snackbarNotificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
    appDispatchers: AppDispatchers,
    lentaLogger: LentaLogger,
    authStatusDataSource: AuthStatusDataSource,
    brandConfigProvider: BrandConfigProvider,
    isOpenBottomSheet: Boolean
) : ViewModel() {

    /**
     * Kept as an internal property so code in the module can reach the brand configuration;
     * uiState reads its profile on every emission and for the initial value to decide canTapToPay.
     */
    internal val brandConfigProvider: BrandConfigProvider = brandConfigProvider
    /**
     * Screen-local state the shared model does not hold: which bottom sheet is open and whether
     * the user dismissed the paper-receipt offer. It starts at the default SettingsPlatformState
     * and changes only in accept and in the uiState transform.
     */
    private val platformState = MutableStateFlow(SettingsPlatformState())

    /**
     * isAuthorized is read once here, so a later login or logout does not change this config. The
     * same notificationStatusChecker and settingsDataSource instances are shared between the
     * device source and the middlewares. The session acquired here is released in onCleared.
     */
    private val model: ScreenModel<SettingsState, SettingsEffect, SettingsPublicState> =
        profileSession.acquire().createSettings(
            config = SettingsConfig(
                isAuthorized = authStatusDataSource.isAuthorized(),
                shouldOfferPaperReceipt = isOpenBottomSheet
            ),
            devices = settingsDeviceSource(
                notificationStatusChecker = notificationStatusChecker,
                settingsDataSource = settingsDataSource
            ),
            middlewares = setOf(
                settingsNavigationMiddleware(
                    router = router,
                    logger = lentaLogger
                ),
                settingsNotificationsMiddleware(
                    notificationStatusChecker = notificationStatusChecker
                ),
                settingsUserMiddleware(
                    dispatchers = appDispatchers,
                    settingsDataSource = settingsDataSource
                ),
                settingsSnackbarMiddleware(
                    snackbarNotificator = snackbarNotificator,
                    formatter = formatter
                )
            )
        )

    /**
     * Every change of either the public state or platformState yields a new pair, so one view
     * state is emitted per upstream change. With SharingStarted.Lazily, collection begins at the
     * first subscriber and then keeps running in viewModelScope. The initial value is built
     * synchronously from the current snapshots, so readers get a full view state before any
     * upstream emission.
     */
    val uiState: StateFlow<SettingsViewState> =
        model.publicStateFlow.combine(flow = platformState) { publicState, platformState ->
            Pair(first = publicState, second = platformState)
        }.transform { (publicState: SettingsPublicState, platformState: SettingsPlatformState) ->
            // Once the paper receipt offer is gone, the dismissed flag is reset
            if (
                !publicState.shouldOfferPaperReceipt &&
                platformState.offerDismissed
            ) {
                // Resetting the flag pushes a new platformState, which makes combine run again.
                // The view state emitted just below still carries offerDismissed = true; the next
                // pass sees false and skips this branch. For example, offer false with dismissed
                // true gives two emissions, the second with dismissed false. The check inside
                // update leaves the state untouched if the flag was already cleared.
                this@SettingsViewModel.platformState.update {
                    if (it.offerDismissed) it.copy(offerDismissed = false) else it
                }
            }

            // canTapToPay comes from the brand profile's supportsPaperReceiptsSettings at the
            // moment of each emission, not from the model.
            emit(
                value = publicState.toViewState(
                    platformState = platformState,
                    canTapToPay = brandConfigProvider.profile().supportsPaperReceiptsSettings
                )
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = model.publicStateFlow.value.toViewState(
                platformState = platformState.value,
                canTapToPay = brandConfigProvider.profile().supportsPaperReceiptsSettings
            )
        )

    init {
        // Started only here, after model, platformState and uiState have been initialized, since
        // property initializers run in declaration order before init.
        model.start()
    }

    /**
     * Передача интентов на обработку.
     *
     * @param intent интент.
     */
    fun accept(intent: SettingsIntent) {
        // Most intents map to exactly one model effect. Only the sheet intents also touch
        // platformState, and EnablePush and PendingEmail send two effects in order.
        when (intent) {
            is SettingsIntent.PaperReceipt -> {
                // The sheet is recorded locally first, so uiState shows it through platformState;
                // the effect then passes the same isEnabled value to the model.
                platformState.update {
                    it.copy(
                        sheet = SettingsViewState.BottomSheetState.PaperReceipt(intent.isEnabled)
                    )
                }
                model.effect(effect = SettingsEffect.Navigation.PaperReceipt(intent.isEnabled))
            }

            is SettingsIntent.PaperCoupon -> {
                platformState.update {
                    it.copy(
                        sheet = SettingsViewState.BottomSheetState.PaperCoupon(intent.isEnabled)
                    )
                }
                model.effect(effect = SettingsEffect.Navigation.PaperCoupon(intent.isEnabled))
            }

            is SettingsIntent.CloseSheet -> {
                // Closing clears the sheet and marks the offer dismissed; uiState clears that mark
                // again once the public state stops offering the paper receipt.
                platformState.update {
                    it.copy(sheet = null, offerDismissed = true)
                }
                model.effect(effect = SettingsEffect.Navigation.CloseSheet)
            }

            is SettingsIntent.PaperReceiptFailed -> {
                // Analytics effect for a failed paper-receipt toggle. systemNotificationsEnabled
                // is taken from the model's public state snapshot at the moment of the intent, not
                // from a later value.
                model.effect(
                    effect = SettingsEffect.Analytics.PressedError(
                        type = "receipt_emal",
                        text = intent.text,
                        code = "",
                        selected = intent.selected,
                        systemNotificationsEnabled = model.publicStateFlow.value.notifications.areSystemNotificationsEnabled
                    )
                )
            }

            is SettingsIntent.PaperCouponFailed -> {
                // Same analytics shape as the receipt failure, differing only in the type tag.
                model.effect(
                    effect = SettingsEffect.Analytics.PressedError(
                        type = "receive_coupons",
                        text = intent.text,
                        code = "",
                        selected = intent.selected,
                        systemNotificationsEnabled = model.publicStateFlow.value.notifications.areSystemNotificationsEnabled
                    )
                )
            }

            is SettingsIntent.Back ->
                model.effect(effect = SettingsEffect.Navigation.Back)

            is SettingsIntent.EnableAllNotifications -> {
                model.effect(effect = SettingsEffect.Change.EnableAllNotifications)
            }

            is SettingsIntent.HapticFeedback ->
                model.effect(effect = SettingsEffect.Change.HapticFeedback(isEnabled = intent.isEnabled))

            is SettingsIntent.ConfirmEmail ->
                model.effect(effect = SettingsEffect.Navigation.ConfirmEmail(email = intent.email))

            is SettingsIntent.OrderPush -> {
                // Each per-channel toggle here and below maps one-to-one to its Change effect and
                // passes isEnabled through unchanged.
                model.effect(effect = SettingsEffect.Change.OrderPush(isEnabled = intent.isEnabled))
            }

            is SettingsIntent.PromoPush -> {
                model.effect(effect = SettingsEffect.Change.PromoPush(isEnabled = intent.isEnabled))
            }

            is SettingsIntent.PromoEmail -> {
                model.effect(effect = SettingsEffect.Change.PromoEmail(isEnabled = intent.isEnabled))
            }

            is SettingsIntent.PromoSms -> {
                model.effect(effect = SettingsEffect.Change.PromoSms(isEnabled = intent.isEnabled))
            }

            is SettingsIntent.SurveyPush -> {
                model.effect(effect = SettingsEffect.Change.SurveyPush(isEnabled = intent.isEnabled))
            }

            is SettingsIntent.SurveyEmail -> {
                model.effect(effect = SettingsEffect.Change.SurveyEmail(isEnabled = intent.isEnabled))
            }

            is SettingsIntent.SurveySms -> {
                model.effect(effect = SettingsEffect.Change.SurveySms(isEnabled = intent.isEnabled))
            }

            is SettingsIntent.EnablePush -> listOf(
                SettingsEffect.Change.SetPendingPushAutoEnable(type = intent.type),
                SettingsEffect.Navigation.EnableNotifications
            ).forEach(model::effect)

            is SettingsIntent.RequestCode ->
                model.effect(effect = SettingsEffect.RequestCode(email = intent.email))

            is SettingsIntent.Email ->
                model.effect(effect = SettingsEffect.Navigation.Email(email = intent.email))

            is SettingsIntent.PendingEmail -> {
                // The pending auto-enable effect is sent before the request or navigation effect,
                // because forEach delivers the list in order.
                listOf(
                    SettingsEffect.Change.SetPendingEmailAutoEnable(type = intent.type),
                    when (intent.hasEmail) {
                        // When an email is already present, a code is requested for it; otherwise
                        // a Navigation.Email effect is sent with the same value.
                        true -> SettingsEffect.RequestCode(email = intent.email)
                        else -> SettingsEffect.Navigation.Email(email = intent.email)
                    }
                ).forEach(model::effect)
            }

            is SettingsIntent.Resumed ->
                model.effect(effect = SettingsEffect.CheckNotifications)

            is SettingsIntent.Reload ->
                model.effect(effect = SettingsEffect.Load.Start(trackView = true))

            is SettingsIntent.ReloadQuiet ->
                model.effect(effect = SettingsEffect.Load.Start(trackView = false))
        }
    }
    /**
     * The model's job is looked up in its coroutine context and cancelled when present. The
     * session acquired during construction is then released before the base class finishes
     * clearing.
     */
    override fun onCleared() {
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}
