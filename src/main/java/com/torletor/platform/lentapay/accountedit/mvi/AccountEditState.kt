/*
 * Screen state: account id, the name as loaded and as edited, which request is running, and
 * whether the delete alert shows.
 */
package com.torletor.platform.lentapay.accountedit.mvi

data class AccountEditState(
    val accountId: String,
    val originalAccountName: String,
    val accountName: String,
    val loadingState: LoadingState,
    val isDeleteAlertShown: Boolean
) {
    sealed class LoadingState {
        object Idle : LoadingState()
        object Update : LoadingState()
        object Delete : LoadingState()
    }
}
