/*
 * Turns activation-request effects into success or error effects by calling the repository, with
 * all effect-specific wiring supplied through an Adapter. The adapter's filter maps each incoming
 * effect to ActivatePromoData or null. Each value starts a new activation, and transformLatest
 * cancels any activation still running when the next value arrives. Network errors and rejections
 * reported inside a successful response are both logged and then sent out through the same error
 * effect.
 */
package com.torletor.platform.personalpromo.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.personalpromo.PersonalPromotionActivation
import com.torletor.platform.personalpromo.PersonalPromotionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ActivatePersonalPromoMiddleware<Effect : Any, State : Any>(
    private val personalPromotionsRepository: PersonalPromotionsRepository,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effectFlow: Flow<Effect>, stateFlow: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effectFlow).transformLatest { data: ActivatePromoData? ->
            emitAll(
                flow {
                    // A null from the filter ends this inner flow without emitting. It still
                    // cancels any activation in progress, because transformLatest has already
                    // switched to this value.
                    data ?: return@flow
                    val id = data.id
                    adapter.logActivateStart(data)
                    val result = personalPromotionsRepository.activatePromo(
                        activation = PersonalPromotionActivation(
                            promoId = id
                        )
                    )
                    when (result) {
                        is NetworkResult.Error -> {
                            ActivatePromoError(id, result.error).also { error ->
                                adapter.logActivateError(error)
                                emit(adapter.errorEffect(error))
                            }
                        }
                        is NetworkResult.Success -> {
                            // A false flag inside a Success means the server answered but refused.
                            // It is wrapped with a fixed code so both kinds of failure go through
                            // logActivateError and errorEffect.
                            if (result.data.success) {
                                emit(adapter.successEffect(id))
                            } else {
                                // Activation was rejected without a network error
                                ActivatePromoError(
                                    error = ApiErrorNew("9999"),
                                    id = id
                                ).also { error ->
                                    adapter.logActivateError(error)
                                    emit(adapter.errorEffect(error))
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Subclasses supply all five functions at construction. errorEffect is the only suspending
     * one, so it alone may suspend while building its effect.
     */
    abstract class Adapter<Effect : Any, State : Any>(
        val effectFilter: (Flow<Effect>) -> Flow<ActivatePromoData?>,
        val successEffect: (String) -> Effect,
        val errorEffect: suspend (ActivatePromoError) -> Effect,
        val logActivateStart: (ActivatePromoData) -> Unit,
        val logActivateError: (ActivatePromoError) -> Unit
    )
}
