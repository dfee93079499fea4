/*
 * Resets the shared scroll offset to zero on every size change and ignores the new size itself.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

internal class ScrollOffsetUpdater(
  private val scrollOffset: MutableIntState
) : Function1<IntSize, Unit> {
  override fun invoke(box: IntSize) {
    scrollOffset.intValue = 0
  }
}
