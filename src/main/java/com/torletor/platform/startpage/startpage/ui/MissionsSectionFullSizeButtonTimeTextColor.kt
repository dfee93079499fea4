/*
 * Resolves the color of the time text on the full-size mission button from within a composition,
 * reading the palette from the LocalAppColors composition local and casting it to PlatformColors.
 * The whole choice sits in one replaceable group, and each branch opens its own nested group with
 * a fixed key.
 */
@file:OptIn(InternalComposeApi::class)

package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.uikit.LocalAppColors

/**
 * Цвет текста времени в полноразмерной кнопке по типу миссии и зоне.
 * DarkStore → backgroundPrimary, fast → textPrimary, иначе backgroundPrimary.
 */
private class MissionsSectionFullSizeButtonTimeTextColor(
    val mission: MissionsViewState.Success.MissionItemViewState,
    val zoneType: String?,
) : Function2<Composer, Int, Color> {
  override fun invoke(composer: Composer, changed: Int): Color {
    // This group must be closed by the endReplaceGroup call after the when, on every path, or the
    // composer's group stack is left unbalanced.
    composer.startReplaceGroup(375356386)
    val color: Color = when {
      // This branch is checked first, so a dark-store delivery mission gets backgroundPrimary even
      // when zoneType is "fast".
      mission is MissionsViewState.Success.MissionItemViewState.Delivery && mission.isDarkStore -> {
        composer.startReplaceGroup(-59762061)
        val value = (composer.consume(LocalAppColors) as PlatformColors).backgroundPrimary
        composer.endReplaceGroup()
        value
      }

      // A null zoneType, or any value other than "fast", falls through to the else branch.
      zoneType == "fast" -> {
        composer.startReplaceGroup(-59758963)
        val value = (composer.consume(LocalAppColors) as PlatformColors).textPrimary
        composer.endReplaceGroup()
        value
      }

      else -> {
        composer.startReplaceGroup(-59757005)
        val value = (composer.consume(LocalAppColors) as PlatformColors).backgroundPrimary
        composer.endReplaceGroup()
        value
      }
    }
    composer.endReplaceGroup()
    return color
  }
}
