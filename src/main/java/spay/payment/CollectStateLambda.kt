/*
 * Suspends until the source completes, passing each value to a TitleTextCollector bound to the
 * fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal class CollectStateLambda(
    private val source: Flow<Any>,
    private val handler: BnplAgreementFragment
) {
    suspend operator fun invoke() {
        source.collect(TitleTextCollector(handler))
    }
}
