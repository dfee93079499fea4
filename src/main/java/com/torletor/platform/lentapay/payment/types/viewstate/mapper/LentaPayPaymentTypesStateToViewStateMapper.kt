/*
 * Turns the combined payment-types state into one view state for a two-tab screen. Each call maps
 * the delivery sub-state with a cart payment mapper set up for payment without an order. It maps
 * the LentaPay sub-state with the tab mapper and builds the tab strip from fixed string resources.
 * Both child mappers are created once per instance and reused on every call. The success
 * subscription dialog flag is passed through unchanged.
 */
package com.torletor.platform.lentapay.payment.types.viewstate.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.cart.android.payment.mapper.PaymentStateToViewStateMapper
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayPaymentTypesViewState
import com.torletor.platform.lentapay.payment.types.viewstate.Tab
import com.torletor.platform.lentapay.payment.types.viewstate.TabsViewState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.persistentListOf

/**
 * Used as a plain function. Context is kept for reading the tab titles; the other dependencies
 * only feed the child mappers.
 */
class LentaPayPaymentTypesStateToViewStateMapper(
    private val context: Context,
    errorTextFormatter: LentaPayErrorTextFormatter,
    arguments: LentaPayPaymentTypesArguments,
    mapper: BaseViewStatePaymentMapper,
    paymentErrorTextFormatter: CartErrorTextFormatter,
    private val togglesRepository: TogglesRepository
) : (LentaPayPaymentTypesState) -> LentaPayPaymentTypesViewState {

    /**
     * These arguments fix the cart mapper to PaymentMode.WithoutOrder and take only the start
     * screen from this screen's arguments.
     */
    private val deliveryMapper = PaymentStateToViewStateMapper(
        context = context,
        errorTextFormatter = paymentErrorTextFormatter,
        arguments = PaymentArguments(
            PaymentMode.WithoutOrder,
            arguments.startScreen
        ),
        baseViewStatePaymentMapper = mapper,
        togglesRepository = togglesRepository
    )

    private val lentaPayMapper = LentaPayTabStateToViewStateMapper(context, errorTextFormatter)

    override fun invoke(state: LentaPayPaymentTypesState): LentaPayPaymentTypesViewState {
        val deliveryViewState = deliveryMapper(state.deliveryState)
        val lentaPayViewState = lentaPayMapper(state.lentaPayState)

        // Tabs are hidden while the delivery state is editing without an order. Their order and
        // titles never depend on state.
        val tabsViewState = TabsViewState(
            isTabsShow = state.deliveryState.editStateWithoutOrder.not(),
            tabs = persistentListOf(
                Tab(index = DELIVERY_TYPE_TAB, text = context.getString(R.string.lp_lentapay_online)),
                Tab(index = STORE_TYPE_TAB, text = context.getString(R.string.sbp_store_tab_title)),
            ),
            selectedTab = state.selectedTab,
        )

        return LentaPayPaymentTypesViewState(
            tabsViewState = tabsViewState,
            deliveryTabViewState = deliveryViewState,
            lentaPayTabViewState = lentaPayViewState,
            successSubscriptionDialogIsShow = state.successSubscriptionDialogIsShow
        )
    }

    private companion object {
        /**
         * These indices match each tab's position in the list built in invoke.
         */
        private const val DELIVERY_TYPE_TAB = 0
        private const val STORE_TYPE_TAB = 1
    }
}
