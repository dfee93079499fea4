/*
 * Turns each FetchDataForEvaluate effect into a single true emission. It fires once the user is
 * authenticated, both rating toggles are on and the deferred-update arguments are null. Other
 * effect types are dropped and never produce output.
 */
package ru.talrolor.main.mvi.middleware.adapter

import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take
import ru.talrolor.main.mvi.MainActivityEffect

/**
 * Both flows come from outside and are read only through combine below.
 */
internal class FetchOrderEvaluateAdapter(
    private val isAuth: Flow<Boolean>,
    private val togglesRepository: TogglesRepository,
    private val deferredUpdateApplicationDataSource: DeferredUpdateApplicationDataSource,
) : FetchOrderEvaluateMiddleware.FetchOrderEvaluateAdapter<MainActivityEffect>() {
    /**
     * flatMapLatest cancels the wait for an earlier request when a new FetchDataForEvaluate
     * arrives, so only the newest request can emit. The toggles are read again only when isAuth or
     * the update arguments emit. For example, with isAuth going false, true, true and the toggles
     * on, filter passes one true and take(1) then completes that inner flow.
     */
    override fun filter(flow: Flow<MainActivityEffect>): Flow<Boolean> =
        flow
            .filterIsInstance<MainActivityEffect.FetchDataForEvaluate>()
            .flatMapLatest {
                // Emits once per request, as soon as all conditions for showing the rating hold
                combine(
                    isAuth,
                    deferredUpdateApplicationDataSource.argumentsFlow,
                ) { isAuth, updateArguments ->
                    isAuth &&
                        togglesRepository.expOrderFeedbackShow() &&
                        togglesRepository.newOrderRate() &&
                        updateArguments == null
                }.distinctUntilChanged()
                    .filter { it }
                    .take(1)
            }
}
