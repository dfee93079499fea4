/*
 * Wraps the AddressContentLoadingState placeholder composable in an object that takes no inputs.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

class AddressContentLoadingContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddressContentLoadingState()
    }
}
