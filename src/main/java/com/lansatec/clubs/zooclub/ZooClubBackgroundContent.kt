/*
 * Wraps the zoo club screen content in the application's default background and passes the state,
 * effect callback and list state through to it.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.core.ui.components.DefaultApplicationBackground

internal class ZooClubBackgroundContent(
  private val state: ZooClubViewState,
  private val callback: (ZooClubEffect) -> Unit,
  private val listState: LazyListState
) : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
      // The content is remembered under a fixed key. The same composable lambda object is kept
      // across recompositions, and only its block, a fresh ZooClubContentLambda, is swapped in.
      DefaultApplicationBackground(
        content = rememberComposableLambda(
          -658514433,
          ZooClubContentLambda(state, callback, listState),
          composer
        )
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
