/*
 * A stateless wrapper whose invocation renders one SpacerLarge.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.Composable

private class SpacerLargeContent {
    @Composable
    operator fun invoke() = SpacerLarge()
}
