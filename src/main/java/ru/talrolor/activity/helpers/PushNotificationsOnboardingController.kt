/*
 * Runs the push-notification permission flow after splash. If the system prompt can still be asked
 * and the experiment toggle is on, it shows a full-screen onboarding screen. Otherwise it goes
 * straight to the system prompt or to continueAfterPushFlow. The screen's onEnable and onDismiss
 * callbacks lead into the same launchSystemPermission path. That path launches the prompt at most
 * once per controller instance, and handleResult then continues the flow.
 */
package ru.talrolor.activity.helpers

import android.os.Build
import androidx.lifecycle.LifecycleCoroutineScope
import com.torletor.platform.main.repository.AskPushPermissionRepository
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.launch
import ru.talrolor.navigation.Navigator
import ru.talrolor.ui.pushonboarding.PushNotificationsOnboardingAnalytics
import ru.talrolor.ui.pushonboarding.PushNotificationsOnboardingFragment

internal class PushNotificationsOnboardingController(
    private val navigator: Navigator,
    private val askPushPermissionRepository: AskPushPermissionRepository,
    private val togglesRepository: TogglesRepository,
    internal val coroutineScope: LifecycleCoroutineScope,
    private val isNotificationPermissionGranted: () -> Boolean,
    private val launchSystemPushPermission: () -> Unit,
    private val continueAfterPushFlow: () -> Unit,
    internal val processNavigationThen: (() -> Unit) -> Unit,
    internal val analytics: PushNotificationsOnboardingAnalytics,
) {
    /**
     * Guards launchSystemPermission so repeated enable or dismiss actions launch the system prompt
     * once for this instance; it is never reset.
     */
    private var isSystemPermissionLaunched = false

    fun startAfterSplash() {
        coroutineScope.launch {
            if (shouldShowOnboarding()) {
                // An onboarding screen already present under this key means no second copy is
                // pushed and no shown event is logged.
                if (navigator.hasFragmentWithKey("PushNotificationsOnboardingFragment")) {
                    return@launch
                }

                navigator.navigateToFullScreen(
                    PushNotificationsOnboardingFragment(),
                    "PushNotificationsOnboardingFragment"
                )
                analytics.analytics.logEvent("allow_push_shown") {}
            } else {
                if (!shouldAskSystemPushPermission()) {
                    continueAfterPushFlow()
                } else {
                    launchSystemPermission()
                }
            }
        }
    }

    fun onEnable() {
        coroutineScope.launch { launchSystemPermission() }
    }

    fun onDismiss() {
        // The system prompt is requested only after the pending navigation has been processed.
        processNavigationThen {
            coroutineScope.launch { launchSystemPermission() }
        }
    }

    fun hideOnboarding() {
        navigator.back()
    }

    fun handleResult(isGranted: Boolean) {
        continueAfterPushFlow()
    }

    private suspend fun launchSystemPermission() {
        // Returning here skips continueAfterPushFlow; the flow continues later through
        // handleResult.
        if (isSystemPermissionLaunched) return

        if (!shouldAskSystemPushPermission()) {
            continueAfterPushFlow()
            return
        }

        isSystemPermissionLaunched = true
        // Records the ask in the repository, whose isAskedSystemPermission then makes
        // shouldAskSystemPushPermission return false.
        askPushPermissionRepository.onAskSystemPushPermission()
        launchSystemPushPermission()
    }

    private suspend fun shouldShowOnboarding(): Boolean {
        return shouldAskSystemPushPermission() &&
            togglesRepository.expPushNotificationsOnboarding()
    }

    suspend fun shouldAskSystemPushPermission(): Boolean {
        // Below API 33 (TIRAMISU) the notification permission is not requested at runtime, so both
        // onboarding and prompt are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false
        if (isNotificationPermissionGranted()) return false

        return !askPushPermissionRepository.isAskedSystemPermission()
    }

}
