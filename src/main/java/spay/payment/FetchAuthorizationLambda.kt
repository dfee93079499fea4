/*
 * Starts a card request to the merchant's authorization url on the IO dispatcher.
 */
package spay.payment

import kotlinx.coroutines.Dispatchers

internal class FetchAuthorizationLambda(
    private val owner: ProfileViewModel
) {

    suspend operator fun invoke() {
        with(owner) {
            // Throws MerchantDataNullException before any request is made when merchant data is
            // absent, and the cast fails if the owner is not a PaymentViewModel.
            val merchantData = (
                (owner as PaymentViewModel).merchantData
                    ?: throw MerchantDataNullException
                )
            // The reset callback clears the owner's loading flag.
            router.execute(
                request = CardRequest(
                    url = merchantData.authorization,
                    resetState = { isLoading = false }
                ),
                scheduler = Dispatchers.IO
            )
        }
    }
}
