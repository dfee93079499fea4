/*
 * Suspending callable returning whatever token the provider fetches, possibly null.
 */
package spay.payment

internal class CardsFetcher(private val tokenProvider: TokenProvider) {

    suspend operator fun invoke(): AppTokenModel? {
        return tokenProvider.fetchToken()
    }
}
