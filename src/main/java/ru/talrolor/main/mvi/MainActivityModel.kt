/*
 * Wraps a store behind the interactor contract. Effects passed to effect go straight to the store,
 * and stateFlow is the store's own flow. The store is built from the injected middlewares,
 * MainActivityReducer, a default MainActivityState and Init as its first effect.
 */
package ru.talrolor.main.mvi

import android.annotation.SuppressLint

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class MainActivityModel(
    groupModels: Set<@JvmSuppressWildcards Middleware<MainActivityEffect, MainActivityState>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
) : MainActivityInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store gets this model as its scope, so its coroutines live in the scope from
     * ModelCoroutineScopeMain.
     */
    @SuppressLint("StaticFieldLeak")
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = groupModels,
            initialState = MainActivityState(),
            initialEffects = listOf(MainActivityEffect.Init),
            logger = logger,
            reducer = MainActivityReducer(),
            dispatchers = dispatchers
        )
    )

    @SuppressLint("StaticFieldLeak")
    companion object {
        // Nothing in this class assigns it, so it stays null until set from outside.
        @JvmField
        var singleton: MainActivityModel? = null
    }

    override val stateFlow: StateFlow<MainActivityState> = store.stateFlow

    override fun effect(effect: MainActivityEffect) = store.effect(effect)
}
