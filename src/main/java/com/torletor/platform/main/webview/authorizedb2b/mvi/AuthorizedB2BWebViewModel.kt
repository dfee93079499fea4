/*
 * Builds the MVI model for the authorized B2B web view by wrapping a Store. The store's initial
 * state comes from the screen arguments, and its first effect is Initialize. State is read through
 * stateFlow, and every incoming effect is forwarded unchanged to the store. As a result, the
 * reducer and the injected effect handlers decide all behaviour, and this class keeps no state of
 * its own.
 */
package com.torletor.platform.main.webview.authorizedb2b.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class AuthorizedB2BWebViewModel(
    effectHandlers: Set<(Flow<AuthorizedB2BWebViewEffect>, Flow<AuthorizedB2BWebViewState>) -> Flow<AuthorizedB2BWebViewEffect>>,
    arguments: AuthorizedB2BWebViewArguments,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : Model<AuthorizedB2BWebViewState, AuthorizedB2BWebViewEffect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The screen starts loading with canLoadPage false, reloadVersion 0 and no error. Only the
     * reducer's CookiesInjected or SessionRecoveryCookiesReInjected cases later allow the page to
     * load.
     */
    val store = Store(
        this,
        StoreData(
            middlewares = effectHandlers,
            initialState = AuthorizedB2BWebViewState(
                startUrl = arguments.url,
                screenName = arguments.screenName,
                isLoading = true,
                isRetrying = false,
                isTerminating = false,
                canLoadPage = false,
                reloadVersion = 0,
                isExitFlowActive = false,
                error = null
            ),
            initialEffects = listOf(AuthorizedB2BWebViewEffect.Initialize),
            logger = logger,
            reducer = AuthorizedB2BWebViewReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<AuthorizedB2BWebViewState>
        get() = store.stateFlow

    override fun effect(effect: AuthorizedB2BWebViewEffect) {
        store.effect(effect)
    }
}
