/*
 * Sets the hosting Activity's status bar color and icon appearance while this composable is in
 * composition, and puts back the earlier values when it leaves. Nothing happens in edit mode or
 * when no Activity is found in the context chain. Because the effect is keyed on activity, view
 * and color, a new color first runs the old onDispose and then applies again.
 */
package com.torletor.uikit.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun ChangeStatusBarColorDisposableEffect(color: Color){
    val view = LocalView.current
    if (view.isInEditMode) return
    val act = view.context.getActivity() ?: return
    DisposableEffect(act, view, color) {
        val window = act.window
        val windowCouInsets = WindowInsetsControllerCompat(window, view)

        // Saved before the writes below so that onDispose restores exactly what was there,
        // including what an outer call of this effect had set.
        val oldColor = window.statusBarColor
        val oldAppearance = windowCouInsets.isAppearanceLightStatusBars
        // A light bar gets dark icons: white has luminance 1, so this is true, and black has
        // luminance 0, so this is false.
        val isLight = color.luminance() > 0.5f

        window.statusBarColor = color.toArgb()
        windowCouInsets.isAppearanceLightStatusBars = isLight

        onDispose {
            window.statusBarColor = oldColor
            windowCouInsets.isAppearanceLightStatusBars = oldAppearance
        }
    }
}

/** Walks up the ContextWrapper chain to the hosting Activity, or null if there is none. */
private fun Context.getActivity(): Activity? {
    var context: Context = this
    while (true) {
        if (context is Activity) return context
        if (context !is ContextWrapper) return null
        context = context.baseContext
    }
}
