/*
 * Fixed icon sizes in dp: Medium is 24, Large is 32.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize(val dp: Dp) {
    Medium(24.dp), Large(32.dp);
}
