/*
 * Converts a BuySubscriptionState into the BuySubscriptionViewState that the purchase screen
 * renders, formatting the price, bank accounts, payment-service bindings and the buy-button
 * availability. The mapper is a plain function object: invoke reads only the given state plus
 * string resources through the stored Context, so each call yields a complete fresh view state.
 * The companion's mapPaymentServiceBindings output feeds both the buy-button rule and the binding
 * list. A DateMapper built from the same Context formats the end date of a different, currently
 * active subscription for the notice text.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.SubscriptionsErrorTextFormatter
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import lansatec.subscriptions.subscriptions.viewstate.submappers.DateMapper
import lansatec.subscriptions.utils.getFractionalPart
import android.content.Context
import androidx.annotation.StringRes
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.lentapay.entity.SubscriptionsList
import kotlinx.collections.immutable.toImmutableList
import java.util.Locale

/**
 * Implemented as a (BuySubscriptionState) -> BuySubscriptionViewState function type so callers can
 * invoke the mapper directly; errorTextFormatter turns state.error into the snackbar text.
 */
internal class BuySubscriptionViewStateMapper(
    private val context: Context,
    private val errorTextFormatter: SubscriptionsErrorTextFormatter,
) : (BuySubscriptionState) -> BuySubscriptionViewState {

    private val dateMapper = DateMapper(context = context)

    override fun invoke(state: BuySubscriptionState): BuySubscriptionViewState {
        val subscription = state.subscription
        // нечисловая цена считается нулевой
        val priceDecimal = subscription.price?.toDoubleOrNull() ?: 0.0
        val fractionalPart = priceDecimal.getFractionalPart()
        // A fractional part that comes back as "0" or "00" shows the price as a whole number via
        // toInt, which drops the decimals. Any other value uses two decimals with a dot separator
        // from Locale.US, so 199.5 becomes "199.50", never "199,50". The chosen text then fills
        // the subscription_item_price placeholder.
        val price = if (fractionalPart in listOf("0", "00")) {
            priceDecimal.toInt().toString()
        } else {
            String.format(Locale.US, "%.02f", priceDecimal)
        }.let { formattedPriceRubles ->
            context.getString(R.string.subscription_item_price, formattedPriceRubles)
        }

        return BuySubscriptionViewState(
            subscription = BuySubscriptionViewState.Subscription(
                subtitle = subscription.subtitle.orEmpty(),
                price = price,
                checkoutText = subscription.checkoutText,
                imageUrl = subscription.imageLogoMobile?.getBestImageOrEmpty().orEmpty()
            ),
            bankAccounts = state.bankAccounts.map {
                // Every bank account gets the same SBP label as its note. A missing image becomes
                // an empty string, so the view state holds no nulls.
                BuySubscriptionViewState.BankAccount(
                    name = it.name,
                    note = context.getString(R.string.label_sbp),
                    image = it.image.orEmpty(),
                    id = it.id,
                )
            }.toImmutableList(),
            selectedAccountId = state.selectedAccountId,
            isPublicOfferAccepted = state.isPublicOfferAccepted,
            isPaymentInProgress = state.isPaymentInProgress,
            isContentLoading = state.isContentLoading,
            snackbarErrorText = errorTextFormatter.getSnackbarErrorText(state.error),
            isFullScreenErrorVisible = state.isErrorLoading,
            isBuyButtonEnabled = run {
                if (state.expSubscriptionsPaymentService) {
                    // Example: bindings exist and the offer is accepted but none is selected, so
                    // the button stays disabled until selectedPaymentServiceBindingId is set.
                    val hasNoBindings = mapPaymentServiceBindings(state).isEmpty()
                    // без привязок кнопка доступна, иначе нужны принятая оферта и выбранная привязка
                    hasNoBindings ||
                        state.isPublicOfferAccepted && state.selectedPaymentServiceBindingId != null
                } else {
                    // With the payment-service flag off, accepting the public offer alone enables
                    // the button.
                    state.isPublicOfferAccepted
                }
            },
            accountToChange = state.accountToChange,
            isShowNotificationAlert = state.isShowNotificationAlert,
            isLockScreenVisible = state.isLockScreenInteraction,
            isShowChangeAccountAlert = state.isShowChangeAccountAlert,
            isOfferLoading = state.isOfferLoading,
            lentaPayViewState = BuySubscriptionViewState.LentaPayViewState(
                isSbpSectionVisible = state.bankAccounts.none {
                    // The SBP section is hidden as soon as any bank account is Activated. With an
                    // empty account list, none returns true, so the section shows.
                    it.status == SubscriptionsList.Subscription.Status.Activated
                },
                pendingInfoMessage = context.getString(R.string.label_sbp)
            ),
            paymentService = BuySubscriptionViewState.PaymentServiceViewState(
                paymentServiceBindings = mapPaymentServiceBindings(state),
                paymentServicePaymentTypes = state.paymentServicePaymentTypes.map {
                    BuySubscriptionViewState.PaymentType(
                        id = it.id,
                        name = it.name,
                        pendingBinding = it.pendingBinding
                    )
                },
                selectedBinding = state.selectedPaymentServiceBindingId,
                isAddMethodSheetShown = state.isPaymentServiceAddMethodSheetShown,
                isAddCardButtonVisible = state.paymentServicePaymentTypes.any { it.id == 302 } ,
                isAddTaldaVelButtonVisible = state.paymentServicePaymentTypes.any { it.id == 802 },
                isAddSbpButtonVisible = state.paymentServicePaymentTypes.any { it.id == 910 }
            ),
            previousSubscriptionEndsAt = run {
                // Yields null when there is no active subscription or when the one being bought
                // has the same idParam, so no end-date notice is built.
                val previousSubscription = state.activeActualSubscription

                // Если покупается не текущая подписка, составим текст с датой окончания текущей
                if (previousSubscription != null
                    && subscription.idParam != previousSubscription.idParam
                ) {
                    // The flag true is passed to DateMapper, and the two elements of the returned
                    // pair fill the two placeholders of the part_1 string.
                    val endsAt = dateMapper.invoke(previousSubscription.endDate, true)
                    val text = context.getString(
                        R.string.buy_subscription_description_starts_at_part_1,
                        endsAt.first,
                        endsAt.second,
                    )
                    // The first element is the part_1 text; the second is resolved from the part_2
                    // resource through nonNullString.
                    Pair(
                        first = text,
                        second = context.nonNullString(
                            R.string.buy_subscription_description_starts_at_part_2,
                            text
                        ),
                    )
                } else null
            },
            expSubscriptionsPaymentService = state.expSubscriptionsPaymentService
        )
    }

    private fun Context.nonNullString(@StringRes id: Int, part1: String) = getString(id)

    private companion object {
        // Sorting by paymentTypeId groups the bindings in ascending id order: cards (302), then
        // TaldaVel (802), then SBP (910). Bindings of any other type id are dropped. A binding is
        // marked selected when its id equals selectedPaymentServiceBindingId.
        private fun mapPaymentServiceBindings(state: BuySubscriptionState) = state.paymentServiceBindings
            .sortedBy { it.paymentTypeId }
            .flatMap { paymentTypeItem ->
                paymentTypeItem.list.mapNotNull { binding ->
                    val isSelected = binding.bindingId == state.selectedPaymentServiceBindingId
                    // Dispatches on the group's paymentTypeId, so every binding in one group gets
                    // the same naming and icon rules.
                    when (paymentTypeItem.paymentTypeId) {
                        // Card bindings show four bullet characters followed by the last four
                        // characters of maskedCardNumber, so "220000******1234" gives "•••• 1234".
                        // A null mask leaves only the bullets and a space.
                        302 -> BuySubscriptionViewState.PaymentServiceBinding(
                            paymentTypeId = paymentTypeItem.paymentTypeId,
                            bindingId = binding.bindingId,
                            name = "\u2022\u2022\u2022\u2022 ${binding.maskedCardNumber.orEmpty().takeLast(4)}",
                            icon = when (PaymentSystem.fromString(binding.paymentSystem)) {
                                // Only MIR, VISA and MASTERCARD get brand icons; any other result
                                // of PaymentSystem.fromString falls through to the generic
                                // credit-card drawable.
                                PaymentSystem.MIR -> R.drawable.lp_core_uikit_ic_mir_32
                                PaymentSystem.VISA -> R.drawable.lp_core_uikit_ic_visa_32
                                PaymentSystem.MASTERCARD -> R.drawable.lp_core_uikit_ic_mastercard_32
                                else -> R.drawable.lp_core_uikit_ic_credit_card
                            },
                            isSelected = binding.bindingId == state.selectedPaymentServiceBindingId
                        )

                        // SBP bindings are named by bank name alone, which is empty when bankName
                        // is null, and they use the fixed SBP icon.
                        910 -> BuySubscriptionViewState.PaymentServiceBinding(
                            paymentTypeId = paymentTypeItem.paymentTypeId,
                            bindingId = binding.bindingId,
                            name = binding.bankName.orEmpty(),
                            icon = R.drawable.lp_core_uikit_ic_sbp_24,
                            isSelected = binding.bindingId == state.selectedPaymentServiceBindingId
                        )

                        // TaldaVel bindings reuse the card mask format with a TaldaVel prefix,
                        // e.g. "TaldaVel •••• 5678".
                        802 -> BuySubscriptionViewState.PaymentServiceBinding(
                            paymentTypeId = paymentTypeItem.paymentTypeId,
                            bindingId = binding.bindingId,
                            name = "TaldaVel \u2022\u2022\u2022\u2022 ${binding.maskedCardNumber.orEmpty().takeLast(4)}",
                            icon = R.drawable.lp_core_uikit_ic_sber_pay_32,
                            isSelected = isSelected
                        )

                        else -> null
                    }
                }
            }
    }
}
