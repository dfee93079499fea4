/*
 * Holds the ready-to-draw state of the account-edit screen. Each field has its own small state,
 * and a flag shows whether the delete confirmation alert is shown.
 */
package com.torletor.platform.lentapay.accountedit

internal data class AccountEditViewState(
    val nameState: NameFieldState,
    val btnState: ButtonState,
    val toolbarState: ToolbarState,
    val isDeleteAlertShown: Boolean
) {

    data class NameFieldState(
        val accountName: String,
        val isEnabled: Boolean
    )

    data class ButtonState(
        val isLoading: Boolean,
        val isEnabled: Boolean
    )

    data class ToolbarState(
        val isDeleteBtnLoading: Boolean,
        val isEnabled: Boolean
    )
}
