/*
 * Wraps ForgottenItemsRedesignHeader and passes the loading, edit-mode and remove-all flags and
 * the toggle-edit and remove-all callbacks through unchanged.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.Composable

// Renders the redesigned header.
@Composable
private fun ForgottenItemsHeaderSlot(
    isLoading: Boolean,
    isEditMode: Boolean,
    canRemoveAll: Boolean,
    onToggleEdit: () -> Unit,
    onRemoveAll: () -> Unit
) {
    ForgottenItemsRedesignHeader(
        isLoading = isLoading,
        isEditMode = isEditMode,
        canRemoveAll = canRemoveAll,
        onToggleEdit = onToggleEdit,
        onRemoveAll = onRemoveAll
    )
}
