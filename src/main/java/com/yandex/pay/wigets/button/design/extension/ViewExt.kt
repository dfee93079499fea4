/*
 * Small view helpers: dp-to-pixel conversion, themed drawable lookup and a night-mode check.
 */
package com.yandex.pay.wigets.button.design.extension

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.annotation.Px

/**
 * Uses the system display metrics rather than a Context, and truncates; e.g. 10 dp at density
 * 2.625 gives 26.25, returned as 26. A null receiver throws.
 */
internal val Int?.dpToPx: Int
    @Px get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this!!.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

internal fun Context.getCompatDrawable(
    @DrawableRes resId: Int,
): Drawable? = resources.getDrawable(resId, theme)

internal fun Resources.isDarkMode(): Boolean =
    (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
