package com.torletor.kmp.catalog.filters.allvalues.middleware

import com.torletor.kmp.catalog.domain.filter.withSelectionOf
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesEffect
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesState
import com.torletor.kmp.catalog.service.FilterValuesHttpClient
import com.torletor.kmp.catalog.service.FilterValuesResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * Middleware загрузки всех значений фильтра: на [AllValuesEffect.Load.Requested]
 * тянет список для [AllValuesState.config] (контекст + key + applied) через
 * [FilterValuesHttpClient.loadValues] на [dispatcher] и отдаёт результат как effect.
 * Состояние (config) читается в момент запроса (через first из состояний).
 * Новый запрос отменяет ещё не завершённую загрузку.
 */
internal fun allValuesLoadMiddleware(
    dispatcher: CoroutineDispatcher,
    client: FilterValuesHttpClient,
): (Flow<Any>, Flow<AllValuesState>) -> Flow<AllValuesEffect> = { actions, states ->
    actions.filterIsInstance<AllValuesEffect.Load.Requested>().transformLatest {
        // transformLatest cancels this inner flow when a newer Requested arrives, so a stale
        // result is never emitted.
        emitAll(flow {
            // Config is read once per request, so the selection applied on Success matches the
            // state at request time, not at response time.
            val config = states.first().config // контекст+key+applied+выбор
            // Only the network call runs on dispatcher; emit stays outside withContext, because a
            // flow must not emit from a different context than it is collected in.
            when (val result = withContext(dispatcher) {
                client.loadValues(config.context, config.key, config.applied)
            }) {
                is FilterValuesResult.Success ->
                    // расставляет selected по текущему выбору.
                    emit(AllValuesEffect.Load.Success(result.values.withSelectionOf(config.current)))
                is FilterValuesResult.Failure -> emit(AllValuesEffect.Load.Failure(result.error))
            }
        })
    }
}
