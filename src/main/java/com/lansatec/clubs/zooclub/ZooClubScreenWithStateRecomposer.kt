/*
 * Calls the state-based screen content again with the captured state, callback and list state.
 * Unlike ZooClubContentLambda, it ignores the incoming flags and always passes
 * updateChangedFlags(49).
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect

internal class ZooClubScreenWithStateRecomposer(
  private val state: ZooClubViewState,
  private val callback: (ZooClubEffect) -> Unit,
  private val listState: LazyListState
) : (Composer?, Int) -> Unit {
  override fun invoke(composer: Composer?, i: Int) {
    ZooClubScreenContent(
      state,
      callback,
      listState,
      composer,
      updateChangedFlags(49)
    )
  }
}
