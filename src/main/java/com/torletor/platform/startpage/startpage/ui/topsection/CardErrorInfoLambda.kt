/*
 * Holds one StartPageViewState and, whenever invoked, renders CardErrorInfo for that captured
 * state alone.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import com.torletor.platform.startpage.startpage.StartPageViewState

private class CardErrorInfoLambda(val state: StartPageViewState) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, changed: Int) {
    CardErrorInfo(state = state)
}
}
