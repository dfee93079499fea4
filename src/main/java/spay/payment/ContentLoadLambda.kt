/*
 * Loads content via the function's scope and reports to its router: a loading state first, then a
 * revoke success or fail effect for the request's card, or a retry on lost internet.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class ContentLoadLambda(
    private val function: SuspendWithContextFunction,
    private val request: CardRequest,
    private val dispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke() {
        val router = function.router as EffectRouter
        router.handleEffect(StateEvent(LoadingState()))
        val effect = when (val response = (function.scope as ContentLoader).getContent()) {
            is ContentResponse.Success -> EffectEvent(RevokeSuccessEffect(request.card))
            is ContentResponse.Failure -> {
                // The retry holds a runner built from the same function, request and dispatcher,
                // and any other error gives a fail effect.
                if (response.error == ErrorEntity.NoInternet) HandleExceptionEffect(
                    RetryAction(
                        CoroutineRunner(function, request, dispatcher)
                    )
                )
                else EffectEvent(RevokeFailEffect(request.card))
            }
        }
        router.handleEffect(effect)
    }
}
