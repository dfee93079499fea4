/*
 * Composable tint provider for the tutorial button that always returns Color.Unspecified.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val TutorialButtonTint =
    @Composable { Color.Unspecified }
