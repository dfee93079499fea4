/*
 * Turns DrawAddressInformationBlock into a @Composable () -> Unit slot over an
 * AddressInputViewState, wiring two plain callbacks and four string callbacks for the address
 * detail fields.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class DrawAddressInformationBlockComposable(
    private val state: AddressInputViewState,
    private val onBack: () -> Unit,
    private val onSave: () -> Unit,
    private val onFirstChange: (String) -> Unit,
    private val onSecondChange: (String) -> Unit,
    private val onThirdChange: (String) -> Unit,
    private val onFourthChange: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Callbacks map by position: onBack and onSave feed the private-house toggle and
        // flat-focus slots, and the four string callbacks feed flat, entrance, floor and intercom
        // in that order.
        DrawAddressInformationBlock(
            state = state,
            onPrivateHouseToggle = onBack,
            onFlatFocused = onSave,
            onFlatChange = onFirstChange,
            onEntranceChange = onSecondChange,
            onFloorChange = onThirdChange,
            onIntercomChange = onFourthChange
        )
    }
}
