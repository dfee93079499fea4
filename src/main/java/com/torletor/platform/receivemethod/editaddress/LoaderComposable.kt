/*
 * Exposes Loader as a parameterless @Composable () -> Unit slot with no captured state.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class LoaderComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Loader()
    }
}
