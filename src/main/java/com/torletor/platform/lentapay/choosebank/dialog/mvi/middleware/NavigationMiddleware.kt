/*
 * Turns navigation effects from the choose-bank dialog into router commands and produces no values
 * of its own. Only Navigation effects are handled. For each one, the url from the first state
 * received is read and a command or transaction is sent to the router. For OpenAuth, that url is
 * also written to ChooseBankRequiresLoginRepository before routing. The returned flow is empty for
 * every effect, so this middleware acts only through side effects.
 */
package com.torletor.platform.lentapay.choosebank.dialog.mvi.middleware

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.choosebank.ChooseBankArguments
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogState
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.tab.TabCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Acts as a function from the effect and state flows to an output flow, so it can be called
 * directly like the other middlewares.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val chooseBankRequiresLoginRepository: ChooseBankRequiresLoginRepository
) : (Flow<ChooseBankDialogEffect>, Flow<ChooseBankDialogState>) -> Flow<Any> {

    override operator fun invoke(
        effects: Flow<ChooseBankDialogEffect>,
        states: Flow<ChooseBankDialogState>
    ): Flow<Any> {
        // flatMapLatest cancels the work for an earlier effect if a newer one arrives while
        // states.first() is still suspended, so only the latest navigation is carried out.
        return effects.filterIsInstance<ChooseBankDialogEffect.Navigation>()
            .flatMapLatest { navigation ->
                val url = states.first().arguments.url

                // Back is matched by type and the other two cases by equality; each branch calls
                // the router exactly once.
                when (navigation) {
                    is ChooseBankDialogEffect.Navigation.Back -> {
                        // Closes the dialog and nothing more.
                        router.navigate(LentaPayCommand.CloseChooseBankDialog)
                    }

                    // Opens the choose-bank screen with the url from the state.
                    ChooseBankDialogEffect.Navigation.OpenChooseBank -> {
                        // The four commands go in one transaction in this order: close the dialog,
                        // switch to the card tab, open payment types with the Lenta Pay tab
                        // preselected and the dialog as the source, then open choose-bank with the
                        // url.
                        router.navigate(
                            CommandTransaction(
                                listOf(
                                    LentaPayCommand.CloseChooseBankDialog,
                                    TabCommand.SwitchToCardOneTab(),
                                    LentaPayCommand.OpenPaymentTypes(
                                        args = LentaPayPaymentTypesArguments(
                                            startScreen = PaymentStartScreen.LENTA_PAY,
                                            fromScreen =
                                            LentaPayPaymentTypesArguments.FromScreen.CHOOSE_BANK_DIALOG,
                                            preselectedTab = PaymentTypeTab.LENTA_PAY
                                        )
                                    ),
                                    LentaPayCommand.OpenChooseBank(ChooseBankArguments(url = url))
                                )
                            )
                        )
                    }

                    // Used when the user must log in first.
                    ChooseBankDialogEffect.Navigation.OpenAuth -> {
                        // Writes the url before navigating, so it is stored in the repository
                        // while the dialog closes and the phone-entry screen opens.
                        chooseBankRequiresLoginRepository
                            .setData(ChooseBankRequiresLoginRepository.Data(url = url))
                        // Closes the dialog and opens phone entry in one transaction, with Lenta
                        // Pay as the source.
                        router.navigate(
                            CommandTransaction(
                                listOf(
                                    LentaPayCommand.CloseChooseBankDialog,
                                    AuthCommand.OpenEnterPhone(EnterPhoneSource.LENTA_PAY)
                                )
                            )
                        )
                    }
                }

                // Navigation is a side effect only; nothing is emitted downstream.
                emptyFlow<Any>()
            }
    }

}
