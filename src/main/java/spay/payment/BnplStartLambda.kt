/*
 * Passes UserEnabledFlag(false) to the BNPL feature flag, if one is registered. It then runs
 * BnplPaymentTokenUseCase with the same feature, params and dispatcher, switched onto that
 * dispatcher.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class BnplStartLambda(
    private val feature: BnplFeatureHolder,
    private val params: GetPaymentTokenUseCaseParams,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun invoke() {
        // Because of the ?. a missing BNPL entry only skips this step, and the use case still
        // runs.
        feature.featureFlags.flags[PaymentKeys.BNPL]
            ?.handle(UserEnabledFlag(false))
        withContext(dispatcher) {
            BnplPaymentTokenUseCase(
                feature = feature,
                params = params,
                dispatcher = dispatcher,
            ).invoke()
        }
    }
}
