/*
 * A composable lambda that emits no UI, for any slot that must be given content.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

internal val homeScreenEmptyContent: @Composable () -> Unit = {
}
