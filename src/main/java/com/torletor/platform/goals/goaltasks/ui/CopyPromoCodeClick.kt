/*
 * Click handler that sends a CopyPromo intent carrying the promo code string it was given when it
 * was built.
 */
package com.torletor.platform.goals.goaltasks.ui

import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent

private class CopyPromoCodeClick(
    private val code: String,
    private val onIntent: (GoalTasksIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIntent(GoalTasksIntent.CopyPromo(code))
    }
}
