/*
 * Captures a promo code, a copied flag and an intent callback, then renders PromoCodeRow with them
 * when invoked as composable content.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent

private class PromoCodeRowContent(
    private val code: String,
    private val highlighted: Boolean,
    private val onIntent: (GoalTasksIntent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PromoCodeRow(
            code = code,
            isCodeCopied = highlighted,
            onIntent = onIntent,
        )
    }
}
