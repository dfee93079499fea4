/*
 * Builds the bottom sheet shown after a payment attempt by choosing title, icon, text, store
 * address and button from the outcome type in the constructor arguments. The mapper is invoked
 * with a store state, but every field it fills comes from the arguments and from Android
 * resources. A price formatter is created once per mapper and is used only for the success amount.
 */
package com.torletor.platform.lentapay.payment.result.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.result.PaymentResultViewState
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultState

/**
 * Acts as a plain function from state to view state, so it can be passed wherever such a lambda is
 * expected.
 */
class PaymentResultStateToViewStateMapper(
    private val context: Context,
    private val arguments: PaymentResultArguments
) : (PaymentResultState) -> PaymentResultViewState {

    /**
     * Created once at construction, so every success render reuses the same formatter bound to
     * this context.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    /**
     * The when has no else branch, so adding a new outcome type makes this fail to compile until a
     * branch is added here.
     */
    override fun invoke(state: PaymentResultState): PaymentResultViewState {
        return PaymentResultViewState(
            bottomSheet = when (arguments.type) {
                is PaymentResultArguments.Type.PaymentSuccess -> {
                    // The plural call passes numReceiptItems twice, once to pick the plural form
                    // and once as the format argument; with 3 items and an amount of 250, the text
                    // reads as the plural phrase for 3 goods, a bullet, then the cost formatted by
                    // pricesStateMapper.
                    PaymentResultViewState.BottomSheet(
                        title = context.getString(R.string.sbp_buying_with_sbp),
                        iconRes = R.drawable.lp_core_uikit_success_48,
                        iconText = "${context.resources.getQuantityString(
                            R.plurals.lp_lentapay_goods_nominative,
                            arguments.type.numReceiptItems,
                            arguments.type.numReceiptItems
                        )} • ${pricesStateMapper.formatCost(
                            arguments.type.amount,
                            null
                        )}",
                        nameSub = arguments.nameSub,
                        address = address(),
                        button = PaymentResultViewState.BottomSheet.Button.Rate(
                            text = context.getString(R.string.sbp_rate_sbp_service)
                        )
                    )
                }
                // The four failure branches differ only in icon, message and button: timeout and
                // cancel offer Close, while rejection and a deactivated account offer
                // ChooseAnotherAccount.
                PaymentResultArguments.Type.Timeout -> {
                    PaymentResultViewState.BottomSheet(
                        title = "",
                        iconRes = R.drawable.lp_core_uikit_info_48,
                        iconText = context.getString(R.string.lp_lentapay_waiting_time_was_expired),
                        nameSub = arguments.nameSub,
                        address = address(),
                        button = PaymentResultViewState.BottomSheet.Button.Close
                    )
                }
                PaymentResultArguments.Type.PaymentCancelled -> {
                    PaymentResultViewState.BottomSheet(
                        title = "",
                        iconRes = R.drawable.lp_core_uikit_info_48,
                        iconText = context.getString(R.string.lp_lentapay_payment_cancelled),
                        nameSub = arguments.nameSub,
                        address = address(),
                        button = PaymentResultViewState.BottomSheet.Button.Close
                    )
                }
                PaymentResultArguments.Type.PaymentRejected -> {
                    PaymentResultViewState.BottomSheet(
                        title = "",
                        iconRes = R.drawable.lp_core_uikit_cancellation_48,
                        iconText = context.getString(R.string.lp_lentapay_payment_failed),
                        nameSub = arguments.nameSub,
                        address = address(),
                        button = PaymentResultViewState.BottomSheet.Button.ChooseAnotherAccount
                    )
                }
                PaymentResultArguments.Type.SubscriptionDisabled -> {
                    PaymentResultViewState.BottomSheet(
                        title = "",
                        iconRes = R.drawable.lp_core_uikit_cancellation_48,
                        iconText = context.getString(R.string.lp_lentapay_payment_account_deactivated),
                        nameSub = arguments.nameSub,
                        address = address(),
                        button = PaymentResultViewState.BottomSheet.Button.ChooseAnotherAccount
                    )
                }
            }
        )
    }

    /**
     * Each branch calls this separately, inserting tkAddress into the short store-address resource
     * format.
     */
    private fun address() = context.getString(
        R.string.lp_lentapay_store_short_format,
        arguments.tkAddress
    )
}
