/*
 * Adapts the state-based screen content call to a composable lambda. It forwards the state,
 * callback, list state, composer and incoming flags unchanged.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect

internal class ZooClubContentLambda(
  private val state: ZooClubViewState,
  private val callback: (ZooClubEffect) -> Unit,
  private val listState: LazyListState
) : (Composer?, Int) -> Unit {
  override fun invoke(composer: Composer?, i: Int) {
    ZooClubScreenContent(state, callback, listState, composer, i)
  }
}
