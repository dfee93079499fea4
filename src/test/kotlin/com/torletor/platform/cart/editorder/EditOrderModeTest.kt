package com.torletor.platform.cart.editorder

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.talrolor.ui.cart.di.CartModeRepositoryModule_ProvideCartModeRepositoryFactory

class EditOrderModeTest {

    private val modes = CartModeRepositoryModule_ProvideCartModeRepositoryFactory().get() as CartModeRepository

    @Test
    fun aPartlyEditedOrderLeftFromOutsideIsForceFinishedOnceAndHoldsUntilUpdated() = runBlocking {
        modes.syncWithBackend("77", isFromPP = true)
        assertEquals(CartMode.EditOrder("77", secondBeforeDeadline = 60), modes.selected.value)

        modes.syncWithBackend(null, isFromPP = false)
        assertEquals("77", modes.editOrderForceFinished.value)
        assertEquals("77", modes.tryClaimEditOrderForceFinished())
        assertNull(modes.tryClaimEditOrderForceFinished())
        modes.syncWithBackend("78", isFromPP = true)
        assertEquals("77", (modes.selected.value as CartMode.EditOrder).orderId)

        modes.update(CartMode.Cart())
        assertNull(modes.editOrderForceFinished.value)
        assertEquals(CartMode.Cart(), modes.selected.value)
    }
}
