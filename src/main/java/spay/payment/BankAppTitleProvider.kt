/*
 * Publishes a fixed redirect-screen state whose title is a string resource formatted with the bank
 * app name from the loaded SDK config.
 */
package spay.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.R

class BankAppTitleProvider(
    private val host: RedirectPaymentViewModel
) {

    operator fun invoke(): StateFlow<RedirectScreenState> {
        // A missing config, a null name or any thrown error all fall back to an empty name.
        val bankApp = try {
            val config = host.router.sdkConfig ?: throw ConfigNotLoadedException
            config.localization.bankApp ?: ""
        } catch (t: Throwable) {
            ""
        }
        val str = ResourceRef(
            R.string.spay_continue_pay_in_bank_title,
            listOf(bankApp)
        )
        return MutableStateFlow(RedirectScreenState(str)).asStateFlow()
    }
}
