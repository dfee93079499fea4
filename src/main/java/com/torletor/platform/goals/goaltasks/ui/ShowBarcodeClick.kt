/*
 * Click handler that sends a ShowBarcode intent with the barcode from the reward card state.
 */
package com.torletor.platform.goals.goaltasks.ui

import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.RewardCardViewState

private class ShowBarcodeClick(
    private val state: RewardCardViewState,
    private val onIntent: (GoalTasksIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // When the state has no barcode, the click does nothing and no intent is sent.
        state.barcode?.let { onIntent(GoalTasksIntent.ShowBarcode(it)) }
    }
}
