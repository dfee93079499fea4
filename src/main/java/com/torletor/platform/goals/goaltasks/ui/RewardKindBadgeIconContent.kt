/*
 * Composable lambda object that renders RewardKindBadgeIcon, passing the stored kind value as its
 * icon resource.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable

private class RewardKindBadgeIconContent(
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RewardKindBadgeIcon(iconRes = kind)
    }
}
