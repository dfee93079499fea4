/*
 * Turns support actions into support view state: the adapter's filter keeps only effects that
 * carry a PartitionType, the type picks one data-source query, and the result is wrapped back into
 * an Effect and emitted. The class is itself a function of the action and state flows.
 * transformLatest cancels any handling still pending for an older action when a newer one arrives.
 */
package com.torletor.platform.support.mvi

import com.torletor.platform.entity.support.PartitionType
import com.torletor.platform.support.analytics.SupportMethodsSource
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.support.ui.SupportViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetSupportMethodsMiddleware<Effect, State, FilterEffect : SupportMethodsEffect>(
    private val supportMethodsDataSource: SupportMethodsDataSource,
    private val adapter: Adapter<Effect, FilterEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    /**
     * Keeps the middleware generic over the screen's Effect type: filter picks out the actions it
     * handles, and setSupportState turns its result into an Effect.
     */
    abstract class Adapter<Effect, FilterEffect : SupportMethodsEffect>(
        val filter: (Flow<Effect>) -> Flow<FilterEffect>,
        val setSupportState: (SupportViewState) -> Effect
    )

    override fun invoke(actions: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return adapter.filter(actions).transformLatest { action ->
            val supportMethods = when (action.type) {
                PartitionType.FAQ -> supportMethodsDataSource.faqSupportMethodsState()

                // The three order partitions share one query and differ only in the
                // SupportMethodsSource tag they pass.
                PartitionType.ORDER_HISTORY -> supportMethodsDataSource.orderSupportMethodsState(
                    SupportMethodsSource.order_history
                )
                PartitionType.ORDER_DETAILS -> supportMethodsDataSource.orderSupportMethodsState(
                    SupportMethodsSource.order_details
                )
                PartitionType.ORDER_STATUS -> supportMethodsDataSource.orderSupportMethodsState(
                    SupportMethodsSource.order_status
                )

                PartitionType.ORDER_RATE -> supportMethodsDataSource.orderRateSupportMethodsState()
                PartitionType.PROFILE -> supportMethodsDataSource.profileSupportMethodsState()
                PartitionType.AUTH -> supportMethodsDataSource.authSupportMethodsState()
                PartitionType.START_PAGE -> supportMethodsDataSource.startPageSupportMethodsState()
            }

            // Exactly one Effect is emitted for each action that is handled.
            emitAll(flow { emit(adapter.setSupportState(supportMethods)) })
        }
    }
}
