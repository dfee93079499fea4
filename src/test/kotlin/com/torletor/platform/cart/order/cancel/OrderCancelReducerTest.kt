package com.torletor.platform.cart.order.cancel

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.reducer.OrderCancelReducer
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class OrderCancelReducerTest {

    private fun state(reasons: List<Order.CancellationReason>, selected: Int? = null) = OrderCancelState(
        orderStateCode = null,
        cancellationReasonList = reasons,
        selectedReasonId = selected,
        comment = OrderCancelState.Comment("", 0),
        isOrderCanceling = false,
        bottomSheetDataState = OrderCancelState.BottomSheetDataState.WRITE_COMMENT,
        isBottomSheetShown = false,
        isAlertShown = false,
        orderDeliveryData = OrderCancelState.OrderDeliveryData("delivery", null, 7L, null),
        supportsOrderEditing = true,
        expReasonForCancellationEnabled = true,
        supportsOrderCancellationReasonExp = true,
        orderEditingSource = null,
    )

    private val changedMind = Order.CancellationReason(1, "Changed my mind", isDefault = true)
    private val tooLate = Order.CancellationReason(2, "Delivery is too late", isDefault = false)
    private val other = Order.CancellationReason(3, "Other", isDefault = true)

    @Test
    fun aChosenReasonIsKeptAndTheLastDefaultIsPickedOtherwise() {
        val reasons = listOf(changedMind, tooLate, other)

        val chosen = OrderCancelReducer(OrderCancelEffect.Reason.Selected(2), state(reasons))!!
        assertEquals(2, chosen.selectedReasonId)
        assertEquals(3, OrderCancelReducer(OrderCancelEffect.Reason.ChooseDefault, chosen)!!.selectedReasonId)

        val onDefault = state(reasons, selected = 1)
        assertSame(onDefault, OrderCancelReducer(OrderCancelEffect.Reason.ChooseDefault, onDefault))
        val noDefault = state(listOf(tooLate))
        assertSame(noDefault, OrderCancelReducer(OrderCancelEffect.Reason.ChooseDefault, noDefault))
    }
}
