/*
 * Renders the main banner as a lazy-list item, giving it the collapse fraction and a status-bar
 * scroll offset taken either from the list or from a shared counter. A size listener is remembered
 * once per composition slot and resets that counter to zero whenever the banner's size changes.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

import com.lansatec.clubs.zooclub.content.MainBanner

internal class BannerItemContent(
  private val listState: LazyListState,
  private val scrollOffset: MutableIntState,
  private val collapseFraction: MutableState<Float>,
  private val viewState: ZooClubViewState
) : (LazyItemScope, Composer, Int) -> Unit {

  override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
    // When the changed flags and the composer allow skipping, the whole body is skipped and the
    // remembered listener stays in its slot.
    if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
      val firstVisibleItemIndex = listState.firstVisibleItemIndex
      // While the banner is the first visible item, the list's own offset is used
      val statusBarScrollOffset = if (firstVisibleItemIndex == 0) {
        listState.firstVisibleItemScrollOffset
      } else {
        // Past index 0 the shared counter is read. For example, it reads 0 right after the banner
        // changes size.
        scrollOffset.intValue
      }
      var sizeListener = composer.rememberedValue()
      // Composer.Empty marks the first composition. Creating the listener only then lets
      // onSizeChanged get the same instance on later recompositions.
      if (sizeListener === Composer.Empty) {
        sizeListener = ScrollOffsetUpdater(scrollOffset)
        composer.updateRememberedValue(sizeListener)
      }
      Box(
        Modifier.onSizeChanged(sizeListener as (IntSize) -> Unit),
        Alignment.TopStart,
        false
      ) {
        val scrollPercent = collapseFraction.value
        MainBanner(
          scrollPercent,
          statusBarScrollOffset,
          viewState.statusDataViewState,
          composer,
          0
        )
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
