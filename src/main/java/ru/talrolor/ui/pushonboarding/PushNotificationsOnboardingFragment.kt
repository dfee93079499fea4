/*
 * Shows the push notifications onboarding Compose screen and reports the user's choice to the
 * parent fragment manager under the key "push_notifications_onboarding", with an "action" of
 * "enable" or "dismiss". The enable button, the close button and system back all go through
 * dispatchResult, which lets only the first of them through.
 */
package ru.talrolor.ui.pushonboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.lansatec.core.ui.ComposeFragment

class PushNotificationsOnboardingFragment : ComposeFragment() {

    /**
     * Set on the first dispatch so that later taps or back presses are ignored and the parent gets
     * one result per instance.
     */
    var hasDispatchedResult: Boolean = false

    @Composable
    override fun Content() {
        PushNotificationsOnboardingScreen(
            onEnablePush = { dispatchResult("enable") },
            onClose = { dispatchResult("dismiss") }
        )
    }

    fun dispatchResult(action: String) {
        if (hasDispatchedResult) return
        hasDispatchedResult = true

        parentFragmentManager.setFragmentResult(
            "push_notifications_onboarding",
            bundleOf("action" to action)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and bound to the view lifecycle, so a back press is consumed
        // here as a dismiss rather than reaching the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dispatchResult("dismiss")
                }
            }
        )
    }
}
