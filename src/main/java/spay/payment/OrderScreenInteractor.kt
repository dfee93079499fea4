/*
 * Turns the loaded card, Spasibo and BNPL results for the order screen into the next screen state,
 * and starts loading payment tools and BNPL plans. resolveOutcome checks the outcome in a fixed
 * order, and each content path first preselects a tool through selectDefaultTool and then hands
 * the combined response to the app config, whose pay strategy may then pick parts-only content.
 * The screen state lives in a shared store that is read for each result and written by
 * selectDefaultTool. The loaders build flows chosen by the current pay strategy.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import spay.sdk.api.SPaymentTool
import spay.sdk.domain.model.BnplMethod
import spay.sdk.domain.model.OrderScreenOutcome
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.response.OrderScreenDataResponse

class OrderScreenInteractor(
    val dataSource: PaymentInteractor,
    val toolRepository: AuthInteractor,
    val paymentConfig: BnplPlanHandler,
    val dispatchers: BonusPaymentResetter,
    val strategyHolder: AppConfig,
    val stateHolder: Analytics2,
    val analytics: PaymentFlags,
    val errorMapper: StateHolder
) {

    /**
     * Branches are tried in order and the first match wins: cards with Spasibo, cards with BNPL,
     * loading, network error, failed cards, and last cards loaded while BNPL was not. Each branch
     * returns a copy of the current store state rather than writing it itself.
     */
    fun resolveOutcome(event: Oi, outcome: OrderScreenOutcome, dispatcher: CoroutineDispatcher): StateWrapper {
        val strategy = strategyHolder
        // With Spasibo data the BNPL part of the response stays null and the pay strategy is not
        // checked, so this path always shows default content.
        if (outcome.listCardsOutcome is CardsLoaded && outcome.spasiboOutcome is SpasiboLoaded) {
            val baseData = OrderScreenDataResponse(
                (outcome.listCardsOutcome as CardsLoaded).response,
                null,
                (outcome.spasiboOutcome as SpasiboLoaded).response
            )
            selectDefaultTool(outcome.listCardsOutcome as CardsLoaded)
            (strategy as AppConfigImpl).applyBnplResponse(baseData)
            val state = (stateHolder as OrderScreenStateStore).currentState()
            return state.copy(screenState = ContentState(DefaultContentMode))
        }
        if (outcome.listCardsOutcome is CardsLoaded && outcome.bnplOutcome is BnplLoaded) {
            val withBnpl: OrderScreenDataResponse
            // When BNPL is enabled but none of the listed tools matches its plan payments, the
            // screen reports BNPL as unavailable instead of showing content.
            if ((outcome.bnplOutcome as BnplLoaded).response.isBnplEnabled()) {
                val tools = (outcome.listCardsOutcome as CardsLoaded).response
                    .paymentToolInfo
                    .toolList
                val payments = (outcome.bnplOutcome as BnplLoaded).response
                    .graphBnpl?.payments
                if (!BnplToolMatcher.matches(tools, payments)) {
                    return (stateHolder as OrderScreenStateStore).currentState()
                        .copy(screenState = BnplUnavailableState, isError = true)
                }
                withBnpl = OrderScreenDataResponse(
                    (outcome.listCardsOutcome as CardsLoaded).response,
                    (outcome.bnplOutcome as BnplLoaded).response,
                    null
                )
            } else {
                // BNPL loaded but is disabled, so the response is built as if no BNPL data came
                // back.
                withBnpl = OrderScreenDataResponse(
                    (outcome.listCardsOutcome as CardsLoaded).response,
                    null,
                    null
                )
            }
            selectDefaultTool(outcome.listCardsOutcome as CardsLoaded)
            (strategy as AppConfigImpl).applyBnplResponse(withBnpl)
            val state = (stateHolder as OrderScreenStateStore).currentState()
            val uiState = if ((strategy as AppConfigImpl).getPayStrategy()
                == PayStrategy.PayWithPartsOnly
            ) PartsOnlyState else ContentState(DefaultContentMode)
            return state.copy(screenState = uiState)
        }
        // The loading and network-error checks only apply when neither content case matched; while
        // loading, the card outcome itself becomes the screen state.
        if (outcome.isLoading()) {
            return (stateHolder as OrderScreenStateStore).currentState()
                .copy(screenState = outcome.listCardsOutcome)
        }
        // The retry is built from this interactor, the same event and the same dispatcher.
        if (outcome.isNetworkError()) {
            return (stateHolder as OrderScreenStateStore).currentState().copy(
                screenState = RetryableErrorState(LoadToolsRetry(this, event, dispatcher, null)),
                isError = true
            )
        }
        // Any card outcome other than loaded, such as a failure, is shown directly as an error
        // state.
        if (!(outcome.listCardsOutcome is CardsLoaded)) {
            return (stateHolder as OrderScreenStateStore).currentState()
                .copy(screenState = outcome.listCardsOutcome, isError = true)
        }
        // Reaching here means cards loaded but BNPL did not, so the BNPL outcome is reported
        // before falling back.
        ErrorReporter.report(
            outcome.bnplOutcome.toString(),
            level = 3,
            code = "UNKNOWN_BNPL_ERROR"
        )
        // Under a parts-only strategy this ends in a BNPL error state; any other strategy
        // continues with cards alone.
        if ((strategy as AppConfigImpl).getPayStrategy()
            == PayStrategy.PayWithPartsOnly
        ) {
            return (stateHolder as OrderScreenStateStore).currentState()
                .copy(screenState = BnplErrorState, isError = true)
        }
        selectDefaultTool(outcome.listCardsOutcome as CardsLoaded)
        (strategy as AppConfigImpl).applyBnplResponse(
            OrderScreenDataResponse(
                (outcome.listCardsOutcome as CardsLoaded).response,
                null,
                null
            )
        )
        val state = (stateHolder as OrderScreenStateStore).currentState()
        val uiState = if ((strategy as AppConfigImpl).getPayStrategy()
            == PayStrategy.PayWithPartsOnly
        ) PartsOnlyState else ContentState(DefaultContentMode)
        return state.copy(screenState = uiState)
    }

    /**
     * Picks the tool to preselect when none is chosen yet: a priority card that covers the order amount,
     * otherwise the first tool that covers it, otherwise the first tool in the list.
     */
    fun selectDefaultTool(cards: CardsLoaded) {
        val store = stateHolder as OrderScreenStateStore
        // An existing selection is kept, and an empty or null tool list leaves the state
        // untouched.
        if (store.currentState().selectedTool != null) {
            return
        }
        val response = cards.response
        val tools = response.paymentToolInfo.toolList
        if (tools.isNullOrEmpty()) {
            return
        }
        var selected = store.currentState().selectedTool
        if (selected == null) {
            selected = tools.firstOrNull { tool -> tool.priorityCard }
            if (selected != null && selected.priorityCard) {
                val amount = selected.amountData
                val price = response.orderInfo.orderAmount
                // A tool covers the order only when both its amount and the order amount are
                // present and its amount is at least the order amount. Example: with an order of
                // 500 and tools priority A at 300 and B at 800, A fails this check and B is
                // chosen; if neither covered 500, the first tool would be taken.
                if (!(amount != null && price != null && amount.amount >= price.amount)) {
                    selected = null
                }
            } else {
                selected = null
            }
            if (selected == null) {
                selected = tools.firstOrNull { tool ->
                    val amount = tool.amountData
                    val price = response.orderInfo.orderAmount
                    amount != null && price != null && amount.amount >= price.amount
                }
                if (selected == null) {
                    selected = tools[0]
                }
            }
        }
        val stateFlow = store.stateFlow
        // The choice is written straight into the store's flow, so collectors see it and later
        // calls return at the first check.
        stateFlow.value = stateFlow.value.copy(selectedTool = selected)
    }

    /**
     * The pay strategy's tool type picks between the payment-accounts and cards loaders, both
     * built on the IO dispatcher; the resulting flow goes to a builder run in a new coroutine
     * scope with the event and the given dispatcher.
     */
    suspend fun loadToolFlow(event: Oi, dispatcher: CoroutineDispatcher) {
        val toolType = (strategyHolder as AppConfigImpl).getPayStrategy().toolType
        val bnplConfig = ToolsRequest(event.sessionToken, event.orderData)
        val settingsFlow: Flow<*> = when (toolType) {
            SPaymentTool.PAYMENT_ACCOUNTS ->
                flow(PaymentAccountsFlowBlock(toolRepository, bnplConfig, Dispatchers.IO, null))
            SPaymentTool.CARDS ->
                flow(CardsFlowBlock(dataSource, bnplConfig, Dispatchers.IO, null))
        }
        coroutineScope(BnplPlanFlowBuilder(event, this, settingsFlow, dispatcher, null))
    }

    companion object {
        suspend fun loadBnplPlan(
            adapter: OrderScreenInteractor,
            sessionId: String,
            paymentBnplPlanRequestBody: PaymentBnplPlanRequestBody?
        ): Flow<*>? {
            // Only six-part and four-part BNPL strategies get a plan flow; any other strategy,
            // including one that is not a BNPL method, returns null.
            val method = (adapter.strategyHolder as AppConfigImpl).getPayStrategy() as? BnplMethod
            if (method !is BnplMethod.SixPartPayment && method !is BnplMethod.FourPartPayment) return null
            val planFlow = paymentBnplPlanRequestBody?.let {
                val config = adapter.paymentConfig
                val input = BnplPlanInput(sessionId, it)
                flow(BnplPlanFlowBlock(config, input, null))
            }
            // With no request body an empty plan flow is returned instead of null.
            return planFlow ?: flow(EmptyBnplPlanFlowBlock(2, null))
        }
    }
}
