/*
 * Loads a binding session id and reports each step to the processor's mapper: a progress event
 * first, then one of an access-denied error, a retry offer, a binding error or the received
 * session id. Before the request it asks the source for an IP using the environment's matching
 * schema.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal class FetchSessionIdCoroutine(
    private val processor: SupervisedProcessor,
    private val params: BindingSessionIdParams,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun run() {
        val mapper = processor.mapper
        mapper.dispatch(BindingProgressEvent(SessionIdLoadingReason()))
        if (!FeatureToggles.isEnabled(processor.store, Feature.PAY_BINDING, null)) {
            mapper.dispatch(
                HandleBindingError(error = ErrorEntity.AccessDenied, isLastRetry = false)
            )
            return
        }

        val config = processor.configStore.config ?: throw MissingConfigError
        // Picks the first schema whose normalized stand equals the current environment; when none
        // matches, ipUrl is null and is still passed to requestIp.
        val ipUrl = config.schemas
            .firstOrNull { schema ->
                schema?.stand?.let { TextUtils2.normalize(it) } == AuthEventListener.getEnvironment()
            }
            ?.getIpUrl?.let { TextUtils2.normalize(it) }
        processor.source.requestIp(ipUrl)

        val requestBody = BindingSessionIdRequestBody(params.orderId, params.advanceSessionId)
        val event = when (val response = processor.repository.createBindingSession(requestBody)) {
            is ContentResponse.Failure -> {
                if (response.error is ErrorEntity.NoInternet) {
                    // The retry effect reruns a new coroutine with the same processor, params and
                    // dispatcher, repeating the whole sequence including the progress event.
                    BindingRetryEvent(
                        NetworkErrorRetryEffect {
                            FetchSessionIdCoroutine(processor, params, dispatcher).run()
                        }
                    )
                } else {
                    HandleBindingError(error = response.error, isLastRetry = false)
                }
            }

            is ContentResponse.Success -> SessionIdReceivedEvent(response.data!!)
        }

        mapper.dispatch(event)
    }
}
