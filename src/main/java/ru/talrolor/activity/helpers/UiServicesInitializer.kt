/*
 * Registers a back-press callback, tied to the activity's lifecycle, that forwards presses to
 * onBackPressedV2.
 */
package ru.talrolor.activity.helpers

import android.view.View
import androidx.activity.ComponentActivity

class UiServicesInitializer(
    val onBackPressedV2: () -> Unit,
) {
    fun setupBackPressedHandling(activity: ComponentActivity, passportAuthErrorContainer: View?) {
        activity.onBackPressedDispatcher.addCallback(activity, UiServicesInitializerBackCallback(passportAuthErrorContainer, this))
    }
}
