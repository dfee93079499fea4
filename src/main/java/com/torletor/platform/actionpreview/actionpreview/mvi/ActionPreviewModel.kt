package com.torletor.platform.actionpreview.actionpreview.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.actionpreview.actionpreview.mvi.reducer.ActionPreviewReducer
import com.torletor.platform.entity.startpage.Basket
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 *  Модель, управляющая состоянием экрана ActionPreview.
 *
 *  Инициализирует [Store] с начальным состоянием и набором эффектов,
 *  которые выполняются при запуске.
 *
 *  @param controllers набор контроллеров, обрабатывающих эффекты
 *  @param coroutineContextProvider провайдер диспетчеров корутин
 *  @param logger логгер хранилища
 */
class ActionPreviewModel(
    controllers: Set<(Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect>>,
    coroutineContextProvider: AppDispatchers,
    logger: LentaLogger
) : Model<ActionPreviewState, Any>,
    CoroutineScope by ModelCoroutineScopeMain(
        coroutineContextProvider
    ) {

    /**
     * Основное хранилище состояния экрана, объединяющее:
     * - [ActionPreviewEffect] — эффекты, влияющие на состояние
     * - [ActionPreviewState] — текущее состояние
     */
    val store = Store<ActionPreviewEffect, ActionPreviewState>(
        this,
        StoreData(
            middlewares = controllers,
            initialState = ActionPreviewState(
                bottomSheetState = BottomSheetState(),
                pagesTypesInfo = PagesTypesInfo.Success(),
                myStores = null,
                myAddresses = null,
                basket = Basket(0)
            ),
            initialEffects = listOf(
                // Инициализация состояния модели
                ActionPreviewEffect.InitBlock,
                // Загрузка сведений о магазине
                ActionPreviewEffect.StoreInformation.GetStore,
                // Загрузка сведений о корзине пользователя
                ActionPreviewEffect.CartLookup.GetInfo
            ),
            logger = logger,
            reducer = ActionPreviewReducer(),
            dispatchers = coroutineContextProvider
        )
    )

    /**
     * Observers get the store's flow itself. It starts from the initial state above, with
     * Basket(0), null stores and addresses, and a visible sheet in the Loading state.
     */
    override val stateFlow: StateFlow<ActionPreviewState> = store.stateFlow

    /**
     * Only ActionPreviewEffect values may be passed. Anything else fails the cast with
     * ClassCastException before the store sees it, so callers typed as Model must send this
     * screen's effects only.
     */
    override fun effect(effect: Any) {
        store.effect(effect as ActionPreviewEffect)
    }
}
