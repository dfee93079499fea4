package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent

/**
 * The highlighted flag becomes PromoCodeRow's isPrimary; code and intent sink pass through
 * unchanged.
 */
private class PromoCodeRowContent(
    private val code: String,
    private val highlighted: Boolean,
    private val onIntent: (GoalTasksIntent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PromoCodeRow(
            value = code,
            onIntent = onIntent,
            isPrimary = highlighted,
        )
    }
}
