/*
 * Turns the confirm-payment state into the bottom-sheet view state on each call. It mixes the live
 * state fields (timer, loading flags, cancel alert) with values from the screen arguments that
 * stay the same for the screen (name, address, amount). The output depends only on the given state
 * and those arguments, because the mapper keeps nothing between calls.
 */
package com.torletor.platform.lentapay.payment.confirm.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentViewState
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState
import androidx.compose.runtime.Composable
import com.torletor.uikit.LocalAppColors
import java.util.concurrent.TimeUnit

class ConfirmPaymentStateToViewStateMapper(
    private val context: Context,
    private val arguments: ConfirmPaymentArguments,
) : (ConfirmPaymentState) -> ConfirmPaymentViewState {

    private val pricesStateMapper = PricesStateMapper(context)

    override fun invoke(state: ConfirmPaymentState): ConfirmPaymentViewState {
        // Integer division splits the remaining seconds for the mm:ss string. For example, 125
        // seconds gives minutes 2, and then seconds is 125 - 120 = 5.
        val minutes = state.timerSeconds / 60
        val seconds = state.timerSeconds - TimeUnit.MINUTES.toSeconds(minutes)
        return ConfirmPaymentViewState(
            isContentBlocked = state.isConfirmLoading || state.isCancelLoading,
            bottomSheet = ConfirmPaymentViewState.BottomSheet(
                commonContent = ConfirmPaymentViewState.BottomSheet.CommonContent(
                    timerText = context.getString(R.string.lp_lentapay_mm_ss_format, minutes, seconds),
                    timerColorRes = @Composable {
                        // The timer turns red when 10 or fewer seconds are left. The colour is a
                        // composable lambda because LocalAppColors can only be read during
                        // composition.
                        if (state.timerSeconds > 10) {
                            LocalAppColors.current.textPrimary
                        } else {
                            LocalAppColors.current.accentRed
                        }
                    },
                    nameSub = arguments.nameSub,
                    address = context.getString(R.string.lp_lentapay_store_short_format, arguments.tkAddress),
                    icon = R.drawable.lp_core_uikit_ic_sbp_64,
                ),
                costButton = ConfirmPaymentViewState.BottomSheet.CostButton(
                    text = context.getString(
                        R.string.lp_lentapay_pay_format,
                        pricesStateMapper.formatCost(arguments.amount, null),
                    ),
                    isEnabled = !state.isCancelLoading,
                    isLoading = state.isConfirmLoading,
                ),
                cancelButton = ConfirmPaymentViewState.BottomSheet.CancelButton(
                    isLoading = state.isCancelLoading,
                ),
            ),
            isCancelAlertShown = state.isCancelAlertShown,
        )
    }
}
