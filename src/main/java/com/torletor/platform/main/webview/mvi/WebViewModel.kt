/*
 * Builds one Store that starts loading the URL from the arguments with no error code, and exposes
 * that store's state flow and effect input as the WebViewInteractor.
 */
package com.torletor.platform.main.webview.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.main.webview.WebViewArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class WebViewModel(
    interceptors: Set<(Flow<WebViewEffect>, Flow<WebViewState>) -> Flow<WebViewEffect>>,
    arguments: WebViewArguments,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
) : WebViewInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Each interceptor takes the effect and state flows and returns further effects; the whole set
     * goes to the store as middlewares, beside WebViewReducer.
     */
    val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = interceptors,
            initialState = WebViewState(
                url = arguments.url,
                errorCode = null,
                isLoading = true,
            ),
            initialEffects = listOf(),
            logger = logger,
            reducer = WebViewReducer(),
            dispatchers = dispatchers,
        ),
    )

    /**
     * Reads the store's flow on every access rather than keeping its own.
     */
    override val stateFlow: StateFlow<WebViewState>
        get() = store.stateFlow

    override fun effect(effect: WebViewEffect) = store.effect(effect)
}
