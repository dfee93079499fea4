/*
 * Text sizes in sp for eye settings, from largest to smallest.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

enum class EyeTextSize(val sp: TextUnit) {

    DEFAULT(16.sp),
    MEDIUM(14.sp),
    SMALL(12.sp)
}
