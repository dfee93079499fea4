/*
 * Turns stored order-rating items into screen effects, but only for the screen that currently owns
 * rating. Each distinct owner from EvaluateOrderHostResolver restarts a subscription to both
 * data-store flows. Every non-null value from either flow triggers a fresh read of the item to
 * rate, with the toggles choosing which read, and EffectAdapter turns that item into an Effect.
 */
package com.torletor.platform.rate.api.mvi

import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.rate.api.data.entity.OrderRate
import com.torletor.platform.rate.api.repository.EvaluateDataStore
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class EvaluateMiddleware<Effect : Any, State : Any>(
    private val togglesRepository: TogglesRepository,
    private val evaluateDataStore: EvaluateDataStore,
    private val evaluateOrderHostResolver: EvaluateOrderHostResolver,
    private val presenter: EvaluateOrderPresenter,
    private val effectAdapter: EffectAdapter<Effect>,
    private val isEnabled: () -> Boolean,
) : (Flow<*>, Flow<State>) -> Flow<Effect> {

    class Builder(
        val togglesRepository: TogglesRepository,
        val evaluateDataStore: EvaluateDataStore,
        val evaluateOrderHostResolver: EvaluateOrderHostResolver
    )

    override fun invoke(
        actionFlow: Flow<*>,
        stateFlow: Flow<State>,
    ): Flow<Effect> {

        /**
         * Repeated equal owners do not restart collection, and a new owner cancels the previous
         * owner's collection.
         */
        return evaluateOrderHostResolver.screenOwner
            .distinctUntilChanged()
            .transformLatest { screenOwner ->

                val evaluateFlowNew = evaluateDataStore.evaluateItemFlow
                    .filterNotNull()

                val evaluateFlowOld = evaluateDataStore.evaluateItemOldFlow
                    .filterNotNull()

                emitAll(
                    merge(
                        evaluateFlowNew,
                        evaluateFlowOld
                    ).transformLatest {

                        // With no screen owner the middleware falls back to the isEnabled check
                        val isActiveScreen = screenOwner?.let {
                            (screenOwner !== EvaluateOrderPresenter.UNDEFINED && screenOwner == presenter)
                        } ?: isEnabled()

                        // Example: an owner equal to this presenter is active, while UNDEFINED
                        // (matched by identity) or another presenter emits nothing.
                        if (isActiveScreen) {
                            // Either toggle selects the newer item, and the older item is read
                            // only when both are off; a null read emits nothing.
                            if (togglesRepository.newOrderRate() || togglesRepository.newPurchaseRate()) {
                                evaluateDataStore.getItemForEvaluate()
                                    ?.let { emit(effectAdapter(it)) }
                            } else {
                                evaluateDataStore.getItemForEvaluateOld()
                                    ?.let { emit(effectAdapter(it)) }
                            }
                        }
                    }
                )
            }
    }

    /**
     * Kotlin picks the overload from the static type of the value read from the data store.
     */
    abstract class EffectAdapter<Effect : Any> {
        abstract operator fun invoke(item: OrderItemForRate): Effect

        abstract operator fun invoke(order: OrderRate): Effect
    }
}
