/*
 * Keeps a single StartPageViewState and draws CardErrorInfo for that state whenever this function
 * value runs.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import com.torletor.platform.startpage.startpage.StartPageViewState

private class CardErrorInfoLambda4(val state: StartPageViewState) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, changed: Int) {
    CardErrorInfo(state = state)
}
}
