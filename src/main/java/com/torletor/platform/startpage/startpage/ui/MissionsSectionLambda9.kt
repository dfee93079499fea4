/*
 * Click handler bound to one mission: each invocation forwards that same captured mission to
 * onButtonClick.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.MissionsViewState

private class MissionsSectionLambda9(
    val mission: MissionsViewState.Success.MissionItemViewState,
    val onButtonClick: (MissionsViewState.Success.MissionItemViewState) -> Unit,
) : Function0<Unit> {
  override fun invoke() {
    onButtonClick(mission)
  }
}
