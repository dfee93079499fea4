/*
 * Picks the payment tool for the order. A tool already stored in the view state is kept. Otherwise
 * one is chosen from the card list, and the choice is written back so later runs reuse it.
 */
package spay.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class FindPriorityToolLambda(
    private val viewModel: BnplOrderViewModel,
    private val selectedTool: ComponentScope
) {
    suspend fun run(): ListOfCardsResponseBody.PaymentToolInfo.Tool? {
        // A tool with no amount counts as zero. If the first payment is 1000, a priority card
        // holding 500 fails and a plain card holding 5000 is chosen.
        val analyticsStore = viewModel.analytics as ViewStateStore
        var tool = analyticsStore.getState().tool
        if (tool == null) {
            // Priority card covering the first payment, then any card covering it, then the first card
            tool = viewModel.cardsState.value?.paymentToolInfo?.toolList?.firstOrNull { candidate ->
                candidate.priorityCard == true &&
                    (candidate.amountData?.amount ?: 0L) >= (selectedTool as PaymentViewModel).getFirstPaymentAmount()
            } ?: viewModel.cardsState.value?.paymentToolInfo?.toolList?.firstOrNull { candidate ->
                (candidate.amountData?.amount ?: 0L) >=
                    (selectedTool as PaymentViewModel).getFirstPaymentAmount()
            } ?: viewModel.cardsState.value?.paymentToolInfo?.toolList?.firstOrNull()
        }
        // A null result leaves the stored state untouched.
        tool?.let {
            val mutable = analyticsStore.mutableState
            // copy replaces only the tool and keeps the rest of the state.
            mutable.value = mutable.value.copy(tool = it)
        }
        return tool
    }
}
