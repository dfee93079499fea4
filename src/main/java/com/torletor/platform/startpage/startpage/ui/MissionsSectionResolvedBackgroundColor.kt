/*
 * Picks a background color resource for a delivery mission's card and resolves it with
 * colorResource inside one replaceable group. The checks run in a fixed order: redesign with SHORT
 * size, then the dark-store flag, then the type string. So an earlier match wins over later ones.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.MissionsViewState

/**
 * Цвет фона карточки с зонной логикой: для redesign с размером SHORT — lp_start_page_not_mission_for_exp_redesign_background,
 * для DarkStore — lp_start_page_fast_dark_store_background_for_exp_redesign или fast_dark_store_background,
 * для зон common/fast/eco/zoo — соответствующие цвета, иначе цвет карточки без миссии.
 */
private class MissionsSectionResolvedBackgroundColor(
    val mission: MissionsViewState.Success.MissionItemViewState.Delivery,
    val isRedesign: Boolean,
) : Function2<Composer, Int, Color> {
  override fun invoke(composer: Composer, changed: Int): Color {
    composer.startReplaceGroup(-1139866371)
    val colorId = when {
      // Example: a redesign SHORT mission that is also a dark store with type "fast" still gets
      // the neutral not-mission background, because this case is matched first.
      isRedesign && mission.size == MissionsViewState.Success.MissionItemViewState.Size.SHORT ->
          R.color.lp_start_page_not_mission_for_exp_redesign_background

      // Dark-store missions reach this branch regardless of their type string.
      mission.isDarkStore -> when {
        isRedesign -> R.color.lp_start_page_fast_dark_store_background_for_exp_redesign
        else -> R.color.lp_start_page_fast_dark_store_background
      }

      else -> when (mission.type) {
        "common" -> R.color.lp_start_page_hyper_background
        "fast" -> R.color.lp_start_page_fast_background
        "eco" -> R.color.lp_start_page_eco_background
        "zoo" -> R.color.lp_start_page_zoo_background
        else -> when {
          // Any type string outside the four listed falls back to the no-mission color, with a
          // separate resource for the redesign.
          isRedesign -> R.color.lp_start_page_not_mission_for_exp_redesign_background
          else -> R.color.lp_start_page_not_mission_background
        }
      }
    }
    // Only the chosen id is resolved, once, before the group is closed.
    val color = colorResource(id = colorId)
    composer.endReplaceGroup()
    return color
  }
}
