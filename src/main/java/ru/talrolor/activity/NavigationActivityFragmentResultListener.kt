/*
 * Handles the push permission dialog's fragment result by reading its "action" string. On
 * "dismiss", it logs the closed event and hides onboarding through processNavigationThen. On
 * "enable", it logs the about-pressed event and calls onEnable on the same controller.
 */
package ru.talrolor.activity

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.lorsatro.domains.notification.services.notificationsettingsservice.events.allowpushaboutpressed.AllowPushAboutPressed
import com.lorsatro.domains.notification.services.notificationsettingsservice.events.allowpushclosed.AllowPushClosed
import kotlinx.coroutines.launch

/**
 * Обрабатывает нажатие кнопок push permission dialog
 */
internal class NavigationActivityFragmentResultListener(
    private val activity: NavigationActivity
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Any other action, including a missing key that yields null, does nothing.
        when (result.getString("action")) {
            "dismiss" -> {
                val controller = activity.pushNotificationsOnboardingController
                val closed = AllowPushClosed()
                controller.analytics.analytics.logEvent("allow_push_closed") { closed.toParams() }
                // The hide step goes to processNavigationThen as a block rather than being called
                // directly here.
                controller.processNavigationThen { controller.hideOnboarding() }
            }
            "enable" -> {
                val controller = activity.pushNotificationsOnboardingController
                controller.analytics.analytics.logEvent("allow_push_about_pressed") {
                    AllowPushAboutPressed().toParams()
                }
                controller.onEnable()
            }
        }
    }
}
