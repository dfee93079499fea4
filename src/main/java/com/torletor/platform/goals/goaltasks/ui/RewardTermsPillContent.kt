/*
 * Composable lambda object that renders RewardTermsPill with the click callback captured at
 * construction.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable

private class RewardTermsPillContent(
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RewardTermsPill(onClick = onClick)
    }
}
