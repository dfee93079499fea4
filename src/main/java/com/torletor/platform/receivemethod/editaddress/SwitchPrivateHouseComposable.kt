/*
 * Binds an isPrivateHouse flag and a toggle callback into a @Composable () -> Unit slot; the
 * switch always shows the flag captured at construction.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class SwitchPrivateHouseComposable(
    private val isPrivateHouse: Boolean,
    private val onToggle: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SwitchPrivateHouse(
            onPrivateHouseToggle = onToggle,
            isPrivateHouse = isPrivateHouse
        )
    }
}
