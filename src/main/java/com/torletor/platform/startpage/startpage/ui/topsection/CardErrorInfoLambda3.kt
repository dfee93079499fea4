/*
 * Captures a StartPageViewState and renders CardErrorInfo with it each time it is invoked, with
 * nothing else passed.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer
import com.torletor.platform.startpage.startpage.StartPageViewState

private class CardErrorInfoLambda3(val state: StartPageViewState) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, changed: Int) {
    CardErrorInfo(state = state)
}
}
