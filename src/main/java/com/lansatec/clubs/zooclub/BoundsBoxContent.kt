/*
 * Draws an empty box that fills the width and is 20 dp high. Each time the box is globally
 * positioned, its bounds in root coordinates go to the given callback. The reporter is remembered
 * and rebuilt only when the callback instance changes.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

internal class BoundsBoxContent(
  private val onBoundsChanged: (Rect) -> Unit
) : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
      val modifier = Modifier
        .fillMaxWidth()
        .height(20.dp)
      val onBoundsChanged = onBoundsChanged
      val callbackChanged = composer.changed(onBoundsChanged)
      var reporter = composer.rememberedValue()
      // A new callback replaces the reporter, so positioning never reports to an old callback.
      // Otherwise the instance made at first composition is reused.
      if (callbackChanged || reporter === Composer.Empty) {
        reporter = BoundsReporter(onBoundsChanged)
        composer.updateRememberedValue(reporter)
      }
      Box(modifier.onGloballyPositioned(reporter as (LayoutCoordinates) -> Unit), composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
