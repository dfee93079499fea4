/*
 * Builds the MVI store for the categories feature on a main-dispatcher coroutine scope, using the
 * injected middlewares, a CategoriesReducer and FetchCategories as the initial effect. Callers
 * read stateFlow and send effects through effect, which forwards each one to the store as is.
 */
package com.torletor.platform.loyalty.categories.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.loyalty.categories.CategoriesArguments
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class CategoriesModel(
    override val sideEffectsFlow: MutableSharedFlow<CategoriesEffect.SideEffect>,
    middlewares: Set<Middleware<CategoriesEffect, CategoriesState>>,
    togglesRepository: TogglesRepository,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    categoriesArgs: CategoriesArguments
) : CoroutineScope by ModelCoroutineScopeMain(dispatchers), CategoriesInteractor {

    /**
     * The initial state takes the selection-cancellation and full-screen flags from the arguments
     * and reads the online-categories toggle once, at construction; the reducer never changes that
     * toggle value afterwards.
     */
    val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = middlewares,
            initialState = CategoriesState(
                skipSelectCancellation = categoriesArgs.skipSelectCancellation,
                expOnlineCategories = togglesRepository.expOnlineCategories(),
                isFullScreen = categoriesArgs.isFullScreen
            ),
            initialEffects = listOf(CategoriesEffect.FetchCategories),
            logger = logger,
            reducer = CategoriesReducer(),
            dispatchers = dispatchers
        )
    )
    /**
     * Declared after store, so store is already initialized when this property reads its flow.
     */
    override val stateFlow: StateFlow<CategoriesState> = store.stateFlow

    override fun effect(effect: CategoriesEffect) {
        store.effect(effect)
    }
}
