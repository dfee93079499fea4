/*
 * Composable lambda that draws the redesigned mission skeleton. It ignores the incoming changed
 * flags and always passes updateChangedFlags(1).
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class MissionsSectionLambda7 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    RedesignMissionSkeleton(composer, updateChangedFlags(1))
  }
}
