/*
 * Supplies row-scoped action content for the app bar, holding a delete IconButton whose presence
 * depends on the view state.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class DeleteIconContent(
    private val state: EditAddressViewState,
    private val onDelete: () -> Unit,
    private val onDeleteEffect: (EditAddressEffect.Delete) -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // When isAppBarDeleteIconVisible is false, nothing is emitted and the row gets no delete
        // button at all.
        if (state.isAppBarDeleteIconVisible) {
            // A click runs onDelete before sending Delete.Start, so effect handlers see the start
            // only after onDelete returns; the test tag lets UI tests locate the button.
            IconButton(
                onClick = {
                    onDelete()
                    onDeleteEffect(EditAddressEffect.Delete.Start)
                },
                modifier = Modifier.testTag("AddressDeleteButton")
            ) {
            }
        }
    }
}
