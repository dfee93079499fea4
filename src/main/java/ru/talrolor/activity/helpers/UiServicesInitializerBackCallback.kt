package ru.talrolor.activity.helpers

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible

/**
 * Enabled from creation, so it receives back presses while registered.
 */
class UiServicesInitializerBackCallback(
    private val passportAuthErrorContainer: View?,
    private val initializer: UiServicesInitializer,
) : OnBackPressedCallback(true) {

    // Back presses are ignored while the passport auth error is shown.
    override fun handleOnBackPressed() {
        // A null container counts as hidden.
        if (passportAuthErrorContainer?.takeIf { it.isVisible } != null) {
            return
        }
        initializer.onBackPressedV2.invoke()
    }
}
