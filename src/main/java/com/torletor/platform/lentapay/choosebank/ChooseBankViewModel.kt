/*
 * Holds the bank list for the payment screen, filtered against disabled schemas read from the
 * toggles repository. On creation it resets the subscription-in-progress id to null. Callers pass
 * raw banks to filterBanks and observe stateFlow for the result.
 */
package com.torletor.platform.lentapay.choosebank

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.SubscriptionProgressRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sbp.payments.sdk.entity.BankDictionary

class ChooseBankViewModel(
    internal val router: Router,
    internal val logger: LentaLogger,
    internal val analytics: LentaPayAnalytics,
    private val togglesRepository: TogglesRepository,
    private val subscriptionProgressRepository: SubscriptionProgressRepository,
) : ViewModel() {

    /**
     * Starts empty; each filterBanks call replaces the whole list, so it holds only the result for
     * the latest input.
     */
    internal val stateFlow = MutableStateFlow<List<BankDictionary>>(listOf())

    init {
        viewModelScope.launch {
            // Runs once per ViewModel instance in viewModelScope, so the reset is cancelled if the
            // ViewModel is cleared before it finishes.
            subscriptionProgressRepository.setSubscriptionInProgressId(subscriptionId = null)
        }
    }

    internal var bankWasOpened: Boolean = false

    fun filterBanks(banks: List<BankDictionary>) {
        // Read on every call, so a toggle change takes effect on the next filter.
        val disabledBankSchemas = togglesRepository.lentaPayDisabledBankSchemas()
        stateFlow.value = banks
            .filter { bank ->
                disabledBankSchemas.none { schema ->
                    bank.dboLink.contains(
                        other = schema,
                        ignoreCase = true,
                    )
                }
            }
    }
}
