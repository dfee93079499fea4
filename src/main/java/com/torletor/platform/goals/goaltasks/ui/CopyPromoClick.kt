/*
 * Click handler that, when invoked, takes the promo code value from the completed Instant header
 * state and sends it in a CopyPromo intent.
 */
package com.torletor.platform.goals.goaltasks.ui

import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState

private class CopyPromoClick(
    private val onIntent: (GoalTasksIntent) -> Unit,
    private val instant: HeaderViewState.Completed.Instant,
) : () -> Unit {
    override fun invoke() {
        onIntent(GoalTasksIntent.CopyPromo(instant.promocodeValue))
    }
}
