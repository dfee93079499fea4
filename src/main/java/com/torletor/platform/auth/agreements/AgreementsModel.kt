/*
 * Keeps the agreements screen state in a Store and passes incoming effects to it, with
 * AgreementsReducer supplied as the store's reducer. The coroutine scope is delegated to
 * ModelCoroutineScopeMain, and the model itself is handed to the store as its scope.
 */
package com.torletor.platform.auth.agreements

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AgreementsModel(
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    url: String,
    title: String,
    content: String
) : AgreementsInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The first state has isLoading true and no errorCode, so the screen counts as loading until a
     * Loaded or LoadedError effect comes in.
     */
    private val store = Store<AgreementsEffect, AgreementsState>(
        this,
        StoreData(
            emptySet(),
            AgreementsState(
                errorCode = null,
                url = url,
                content = content,
                title = title,
                isLoading = true
            ),
            emptyList(),
            logger,
            AgreementsReducer(),
            dispatchers
        )
    )

    override val stateFlow: StateFlow<AgreementsState>
        get() = store.stateFlow

    override fun effect(effect: AgreementsEffect) {
        store.effect(effect)
    }
}
