/*
 * Composable wrapper that renders SessionsRefresh, passing the stored refreshing flag as its
 * enabled parameter and onRefresh unchanged.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable

internal class SessionsRefreshContent(
    private val refreshing: Boolean,
    private val onRefresh: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SessionsRefresh(
            enabled = refreshing,
            onRefresh = onRefresh
        )
    }
}
