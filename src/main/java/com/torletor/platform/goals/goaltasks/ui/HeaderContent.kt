/*
 * Captures the header view state and the intent callback in a parameterless composable lambda that
 * renders Header with them. This lets the header be passed as a content slot while still receiving
 * its state and sending intents.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState

private class HeaderContent(
    private val state: HeaderViewState,
    private val onIntent: (GoalTasksIntent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Header(
            viewState = state,
            onIntent = onIntent,
        )
    }
}
