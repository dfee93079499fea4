/*
 * Backs the profile screen by exposing the repository's profile and the configured profile texts
 * as state flows, recording analytics for screen events and acting on back and logout clicks. The
 * constructor reads the screen params and the config once, so both must already be set or it
 * throws. Back navigation uses the return target captured there.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.UserProfileInfo

internal class ProfileViewModel(
    paymentAnalytics: PaymentAnalytics,
    sPayRepository: SPayRepository,
    private val router: Router,
    screenParamsHolder: ScreenParamsHolder,
    preferencesHelper: PreferencesHelper,
    private val paymentSessionHolder: PaymentSessionHolder,
    private val sessionStateHelper: SessionStateHelper,
    configHolder: ConfigHolder,
) : PaymentViewModelBase(paymentAnalytics, sPayRepository, router) {

    // Screen to return to when the user navigates back
    private var screenMode: ReturnScreenType by Delegates.notNull()

    /**
     * Null repository states are skipped, and the latest profile is shared only while someone
     * collects, starting as null.
     */
    val profileState = sPayRepository.state.asStateFlow()
        .filterNotNull()
        .mapLatest { state -> state.profile }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val _profileInfo: MutableStateFlow<UserProfileInfo?> = MutableStateFlow(null)

    val profileInfo: StateFlow<UserProfileInfo?> = _profileInfo.asStateFlow()

    init {
        // Any other params type means the screen was opened with the wrong arguments, and the
        // thrown message carries them.
        if (screenParamsHolder.get().params !is ProfileScreenParams) {
            throw IllegalStateException(screenParamsHolder.get().toString())
        }
        screenMode = (screenParamsHolder.get().params as ProfileScreenParams).returnScreenType
        // The profile texts come from the loaded config, and without one the view model cannot be
        // built.
        val config = configHolder.config ?: throw ConfigNotLoadedException
        _profileInfo.value = config.localization.userProfileInfo
    }

    fun handleEvent(event: ProfileEvent) {
        when (event) {
            ProfileScreenAppeared -> {
                analytics.track(AnalyticsEvent(AnalyticsAction.LC_PROFILE_VIEW_APPEARED, 12, 12))
            }
            ProfileScreenDisappeared -> {
                analytics.track(AnalyticsEvent(AnalyticsAction.LC_PROFILE_VIEW_DISAPPEARED, 12, 12))
            }
            ProfileBackClick -> {
                analytics.track(AnalyticsEvent(AnalyticsAction.TOUCH_BACK, 12, 2))
                // A return target other than these two leaves the back click with no navigation.
                val mode = screenMode
                if (mode is ReturnToScreen) {
                    router.navigate(OpenScreenCommand((screenMode as ReturnToScreen).screen))
                } else if (mode is ReturnToMain) {
                    router.navigate(ReplaceScreenCommand(MainScreen, false))
                }
            }
            ProfileLogOutClick -> {
                analytics.track(AnalyticsEvent(AnalyticsAction.TOUCH_LOG_OUT, 12, 2))
                // Logout runs in the view model's scope, so it is cancelled if the view model is
                // cleared first.
                viewModelScope.launch {
                    sessionStateHelper.logOut()
                }
            }
        }
    }
}
