/*
 * Holds the interactor, router and state mapper for the screen, and exposes the interactor's state
 * flow unchanged.
 */
package com.torletor.platform.main.webview

import androidx.lifecycle.ViewModel
import com.torletor.platform.main.webview.mvi.WebViewInteractor
import com.torletor.platform.main.webview.mvi.WebViewState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class WebViewViewModel(
    internal val interactor: WebViewInteractor,
    internal val router : Router,
    internal val stateToViewStateMapper: WebViewMappers,
) : ViewModel() {

    val stateFlow: StateFlow<WebViewState> = interactor.stateFlow

    override fun onCleared() {
        // The interactor is a coroutine scope, and cancelling it here stops its work when the
        // screen's view model is cleared.
        interactor.cancel()
        super.onCleared()
    }
}
