/*
 * Turns navigation effects from the payment types screen into router commands and logs analytics
 * events for some of them. Non-navigation effects are filtered out. For each Navigation effect,
 * the first value of the states flow is read, and the effect is then matched by equality or by
 * type. The state is read so that the Back branch can check the subscription list. The mapped flow
 * is passed through emptyFlatMap before it is returned.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.SubscriptionProgressRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.choosebank.ChooseBankArguments
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class NavigationMiddleware(
    private val subscriptionProgressRepository: SubscriptionProgressRepository,
    private val router: Router,
    private val analytics: LentaPayAnalytics
) : (Flow<LentaPayPaymentTypesEffect>, Flow<LentaPayPaymentTypesState>) -> Flow<LentaPayPaymentTypesEffect> {
    override fun invoke(
        effects: Flow<LentaPayPaymentTypesEffect>,
        states: Flow<LentaPayPaymentTypesState>
    ): Flow<LentaPayPaymentTypesEffect> {
        return effects
            .filterIsInstance<LentaPayPaymentTypesEffect.Navigation>()
            .onEach { navigation ->
                val state = states.first()
                when {
                    // Cases without data are compared with ==, while Faq, ChooseBank and Browse
                    // are matched by type with is.
                    navigation == LentaPayPaymentTypesEffect.Navigation.SubscriptionSuccess -> {
                        router.navigate(LentaPayCommand.OpenApprovementDialog)
                    }
                    navigation == LentaPayPaymentTypesEffect.Navigation.Back -> {
                        analytics.analytics.logEvent("app_payMethods_close")
                        // The in-progress subscription id is cleared only when the state holds at
                        // least one subscription. With an empty list the stored id is left
                        // unchanged, and the Back command is sent in both cases.
                        if (state.lentaPayState.subscriptions.subscriptionList.isNotEmpty()) {
                            subscriptionProgressRepository.setSubscriptionInProgressId(null)
                        }
                        router.navigate(LentaPayCommand.Back)
                    }
                    navigation is LentaPayPaymentTypesEffect.Navigation.Faq -> {
                        analytics.analytics.logEvent("app_lentaPay_goToFAQ")
                        router.navigate(LentaPayCommand.OpenFaq())
                    }
                    navigation == LentaPayPaymentTypesEffect.Navigation.SubscriptionEditList -> {
                        analytics.analytics.logEvent("app_lentaPay_goToEdit")
                        router.navigate(LentaPayCommand.OpenSubscriptionEditList)
                    }
                    // Wraps the effect's bankPayload in ChooseBankArguments together with a fixed
                    // request code string. Unlike the Back, Faq and SubscriptionEditList branches,
                    // this one logs no analytics event.
                    navigation is LentaPayPaymentTypesEffect.Navigation.ChooseBank -> {
                        router.navigate(
                            LentaPayCommand.OpenChooseBank(
                                ChooseBankArguments(
                                    navigation.bankPayload,
                                    "CHOOSE_BANK_REQUEST_CODE"
                                )
                            )
                        )
                    }
                    navigation is LentaPayPaymentTypesEffect.Navigation.Browse -> {
                        throw NullPointerException()
                    }
                }
            }.emptyFlatMap()
    }
}
