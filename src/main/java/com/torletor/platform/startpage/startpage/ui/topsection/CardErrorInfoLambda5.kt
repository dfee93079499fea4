/*
 * Stores a StartPageViewState and, when called, renders CardErrorInfo using only that captured
 * state.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import com.torletor.platform.startpage.startpage.StartPageViewState

private class CardErrorInfoLambda5(val state: StartPageViewState) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, changed: Int) {
    CardErrorInfo(state = state)
}
}
