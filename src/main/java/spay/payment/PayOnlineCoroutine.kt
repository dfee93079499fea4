/*
 * Builds a pay-online request from the owner's merchant data, its current session ID and the view
 * model's flow ID and fraud info, then executes the pay-online use case on the IO dispatcher. The
 * chosen payment tool supplies the payment ID, and save-card options are optional.
 */
package spay.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * Precondition: sessionIdState must already hold a SessionIdResponseBody and scope must be a
 * PaymentViewModel; otherwise a cast throws, including when the state value is still null.
 */
private suspend fun payOnlineCoroutine(

    controller: SessionOwner,
    toolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    saveCardOptions: SaveCardOptions?,
    saveCard: Boolean

) = with(controller) {

    // With null saveCardOptions, saveCardEnabled and saveCardLimitNumber are both sent as null,
    // while saveCard still carries the caller's flag.
    payOnlineUseCase.execute(
        params = PayOnlineRequestParams(
            authorization = merchantData.authorization,
            requestBody = PayOnlineRequestBody(
                sessionId = (sessionIdState.asStateFlow().value as SessionIdResponseBody).sessionId,
                merchantLogin = merchantData.merchantLogin,
                flowId = (scope as PaymentViewModel).currentFlowId,
                paymentId = toolInfo.paymentId,
                saveCard = saveCard,
                orderId = merchantData.orderId,
                fraudInfo = (scope as PaymentViewModel).fraudInfo,
                saveCardEnabled = saveCardOptions?.enabled,
                saveCardLimitNumber = saveCardOptions?.limit
            )
        ),
        scope = Dispatchers.IO
    )
}
