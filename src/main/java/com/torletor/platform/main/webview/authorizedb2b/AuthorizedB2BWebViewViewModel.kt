/*
 * Holds the MVI model, URL policy and debugging flag for the screen, exposes the store's state
 * flow, and cancels the model when the ViewModel is cleared.
 */
package com.torletor.platform.main.webview.authorizedb2b

import androidx.lifecycle.ViewModel
import com.torletor.platform.main.webview.authorizedb2b.mvi.AuthorizedB2BWebViewModel
import kotlinx.coroutines.cancel

internal class AuthorizedB2BWebViewViewModel(
    val model: AuthorizedB2BWebViewModel,
    val b2bUrlPolicy: B2BUrlPolicy,
    val isWebViewDebuggingEnabled: Boolean
) : ViewModel() {

    val stateFlow = model.store.stateFlow

    override fun onCleared() {
        model.cancel()
        super.onCleared()
    }
}
