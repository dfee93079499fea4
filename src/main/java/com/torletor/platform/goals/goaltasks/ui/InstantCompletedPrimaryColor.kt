/*
 * Theme mainPrimary, used as the badge background behind the promo cell's percent icon.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

internal val InstantCompletedPrimaryColor: @Composable () -> Color = { LocalAppColors.current.mainPrimary }
