/*
 * Emits the result of authorizing the state's request body into the collector, or emits null when
 * no body is set.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector

internal class AuthResultFlowLambda(
    private val collector: FlowCollector<BnplResult?>,
    private val state: AuthRequestState,
    private val service: AuthInteractor
) {
    suspend operator fun invoke() = collector.emit(
        state.requestBody?.let { body ->
            service.repository.authorize(body)
        }
    )
}
