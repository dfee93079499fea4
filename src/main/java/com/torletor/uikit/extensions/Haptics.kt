/*
 * Plays a virtual-key haptic on a View only when the app's HapticFeedbackSettings flag is on.
 */
package com.torletor.uikit.extensions

import android.view.HapticFeedbackConstants
import android.view.View

import com.torletor.platform.settings.datasource.HapticFeedbackSettings

fun View.performHaptic() {
    // The flag bypasses the system haptic setting, so the app flag alone decides.
    if (HapticFeedbackSettings.enable) this.performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}
