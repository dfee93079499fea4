package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitCancellation

internal class RetryWithDelay(
    private val retryPolicy: GetPayOnlineUseCase,
    private val request: PayOnlineRequestParams,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): Any {
        val currentRetry = retryPolicy.eventCount

        // At most three attempts run: eventCount 0, 1 and 2 retry, and from 3 an ErrorEvent is
        // returned.
        return if (currentRetry < 3) {
            // The counter is raised before the call, so it counts attempts started.
            retryPolicy.eventCount = currentRetry + 1

            retryPolicy.invoke(request, dispatcher)

            // The result arrives through the use case, so this coroutine only waits to be cancelled.
            awaitCancellation()
        } else {
            ErrorEvent(
                error = UnknownCheckoutError(),
            )
        }
    }
}
