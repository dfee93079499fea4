/*
 * Builds and launches, in the given scope, the flow that feeds the order screen's plan state, then
 * returns the initial request unchanged. A BNPL plan flow from the interactor takes priority.
 * Failing that, a bonuses flow is used when the strategy is PayWithBonuses and bonus parameters
 * exist. Otherwise the supplied flow is transformed alone. The chosen flow is mapped, moved to the
 * dispatcher, and each emission goes to the plan state updater.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.zip
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

class BnplPlanFlowBuilder(
    private val initialRequest: OrderScreenRequest,
    private val repository: OrderScreenInteractor,
    private val flow: Flow<*>,
    private val dispatcher: CoroutineDispatcher,
) : suspend (CoroutineScope) -> OrderScreenRequest {

    override suspend fun invoke(scope: CoroutineScope): OrderScreenRequest {
        val orderId = initialRequest.orderId
        val bnplPlanRequest = initialRequest.bnplPlanRequest
        val bonusRequestParams = initialRequest.bonusesRequest

        val bnplPlanFlow = repository.loadBnplPlan(orderId, bnplPlanRequest)
        val bonusSpasiboBonusesFlow = getBonusSpasiboBonusesFlow(bonusRequestParams, orderId)
        // The order of the when branches sets priority: when both flows exist, only the BNPL one
        // is zipped. zip pairs emissions one to one and ends when either source ends.
        val combinedFlow =
            when {
                bnplPlanFlow != null ->
                    bnplPlanFlow.zip(
                        flow,
                        BnplPlanZip(null)
                    )
                bonusSpasiboBonusesFlow != null ->
                    bonusSpasiboBonusesFlow.zip(
                        flow,
                        BonusesZip(null)
                    )
                else ->
                    flow.transformLatest(DefaultPlanTransform(null))
            }
        MappedPlanFlow(combinedFlow, repository, initialRequest, dispatcher)
            .flowOn(dispatcher)
            .onEach(PlanStateUpdater(repository, null))
            .launchIn(scope)
        return initialRequest
    }

    private fun getBonusSpasiboBonusesFlow(
        bonusRequestParams: SpasiboBonusesRequestBody?,
        orderId: String,
    ): Flow<*>? {
        // Both conditions must hold; a null request body gives null even under the bonus strategy.
        return if (
            (repository.componentScope as PaymentViewModel).currentPayStrategy() == PayStrategy.PayWithBonuses &&
            bonusRequestParams != null
        ) {
            flow(
                SpasiboBonusesFlow(
                    repository.dispatchers,
                    SpasiboBonusesRequestParams(
                        orderId,
                        bonusRequestParams
                    ),
                    Dispatchers.IO,
                    null
                )
            )
        } else {
            null
        }
    }
}
