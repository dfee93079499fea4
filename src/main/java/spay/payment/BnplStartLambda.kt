package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class BnplStartLambda(
    private val feature: BnplFeatureHolder,
    private val params: GetPaymentTokenUseCaseParams,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun invoke() {
        // Switches the BNPL flag off for the user before the token request; skipped when the flag
        // is absent.
        feature.featureFlags.flags[PaymentKeys.BNPL]
            ?.handle(UserEnabledFlag(false))
        // The added SupervisorJob becomes the parent of this block, so the use case does not run
        // as a child of the caller's job.
        withContext(dispatcher + SupervisorJob()) {
            BnplPaymentTokenUseCase(
                feature = feature,
                params = params,
                dispatcher = dispatcher,
            ).invoke()
        }
    }
}
