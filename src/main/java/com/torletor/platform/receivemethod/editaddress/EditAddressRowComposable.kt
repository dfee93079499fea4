/*
 * Wraps EditAddressRow as a @Composable () -> Unit slot over an AddressInputViewState, binding one
 * focus callback and four field-change callbacks.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class EditAddressRowComposable(
    private val state: AddressInputViewState,
    private val onBack: () -> Unit,
    private val onFirstChange: (String) -> Unit,
    private val onSecondChange: (String) -> Unit,
    private val onThirdChange: (String) -> Unit,
    private val onFourthChange: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onBack serves as the flat-focus handler, and the four string callbacks go to flat,
        // entrance, floor and intercom in declaration order.
        EditAddressRow(
            state = state,
            onFlatFocused = onBack,
            onFlatChange = onFirstChange,
            onEntranceChange = onSecondChange,
            onFloorChange = onThirdChange,
            onIntercomChange = onFourthChange
        )
    }
}
