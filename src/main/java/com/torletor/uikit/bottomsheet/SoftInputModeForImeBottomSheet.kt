/*
 * Chooses the window soft-input mode for bottom sheets shown with the keyboard, based on the
 * running SDK: SDK_INT above Q takes the first branch.
 */
package com.torletor.uikit.bottomsheet

import android.os.Build
import android.view.WindowManager

internal fun softInputModeForImeBottomSheet(): Int =
    // API 30+: ADJUST_NOTHING, ниже — ADJUST_RESIZE.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    } else {
        @Suppress("DEPRECATION")
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }
