/*
 * Requests a BNPL payment plan and turns the outcome into a single PaymentEvent for a flow
 * collector. collect may first emit an order-screen request, then picks the API call from the pay
 * strategy. It maps the ContentResponse to an error, timeout, message or success event and emits
 * that event last.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.BnplMethod
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

/**
 * Запрашивает у API план оплаты частями (BNPL) согласно стратегии оплаты и эмитит соответствующее
 * событие [PaymentEvent]: сообщение об ошибке/таймауте или успешный ответ со структурой платежей.
 */
class BnplPlanFlow(
    private val handler: PaymentParams,
    private val input: BnplPlanInput
) {

    suspend fun collect(collector: FlowCollector<PaymentEvent>) {
        // Throws ClassCastException if the repository is not a PaymentViewModel. The strategy cast
        // below also throws if the strategy is not a BnplMethod.
        val viewModel = handler.repository as PaymentViewModel

        // Если экран заказа ещё не получен, сначала эмитим событие запроса.
        if (viewModel.orderScreen.value == null) {
            // Emitted before the plan request, so a missing order screen is asked for first.
            collector.emit(OrderScreenRequestEvent(OrderScreenRequestParams()))
        }

        val strategy = viewModel.getPayStrategy()
        // NoPartPayment makes no network call. Its local PayBnplPartsFail failure falls into the
        // else branch below and yields the request/response format message.
        val response: ContentResponse<*> = when (strategy as BnplMethod) {
            is BnplMethod.SixPartPayment -> (handler.config as BnplApi).sixPartPayment(input.requestBody)
            is BnplMethod.FourPartPayment -> (handler.config as BnplApi).fourPartPayment(input.requestBody)
            is BnplMethod.NoPartPayment -> ContentResponse.Failure(ErrorEntity.PayBnplPartsFail)
        }

        val result: PaymentEvent = when (response) {
            is ContentResponse.Failure -> {
                when (val error = response.error) {
                    is ErrorEntity.ApiError -> BnplErrorResult(
                        ErrorEntity.NoBnplResponse(error.errorCode, error.description)
                    )
                    ErrorEntity.TimeOut -> TimeoutError()
                    ErrorEntity.Unknown -> BnplMessageResult(
                        message = "Системная или внутренняя ошибка"
                    )
                    else -> BnplMessageResult(
                        message = "Некорректный формат запроса или ответа"
                    )
                }
            }
            is ContentResponse.Success<*> -> {
                // Throws if the success data is not a PaymentPlanBnplResponseBody.
                val body = response.data as PaymentPlanBnplResponseBody
                BnplSuccessResult(body)
            }
        }

        // Each call emits exactly one result event, after the optional order-screen request.
        collector.emit(result)
    }
}
