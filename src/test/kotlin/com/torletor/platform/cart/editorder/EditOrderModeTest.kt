package com.torletor.platform.cart.editorder

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.common.mvi.middleware.OpenOrderEditCase
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.tab.TabCommand
import com.torletor.testing.stub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.talrolor.ui.cart.di.CartModeRepositoryModule_ProvideCartModeRepositoryFactory
import ru.talrolor.ui.cart.integration.OnesAddedToCartRepositoryImpl

class EditOrderModeTest {

    private val modes = CartModeRepositoryModule_ProvideCartModeRepositoryFactory().get() as CartModeRepository
    private val opened = mutableListOf<Command>()
    private val router = Router(
        CommandBuffer(
            CompositeNavigator(setOf(object : Navigator {
                override fun canExecute(command: Command) = true
                override fun execute(command: Command) {
                    opened += command
                }
            })),
            stub<LentaLogger>(),
        ) { it() }.apply { attach() },
    )

    @Test
    fun openingAnOrderForEditingSwitchesTheCartAndClosesTheCurrentScreen() = runBlocking {
        val added = OnesAddedToCartRepositoryImpl().apply { setAddedInEditOrderMode(true) }

        OpenOrderEditCase(modes, added, { router }, closeCurrentScreenBeforeOpenCart = true)
            .openOrderEdit("77", true, 3, "items", "cart", CartMode.EditOrder.SourceScreen.ORDER_STATUS)

        assertEquals(
            CartMode.EditOrder("77", CartMode.EditOrder.UpdateType.FULL, CartMode.EditOrder.SourceScreen.ORDER_STATUS, cartTabId = 3, editOrderMode = "items", cartTabName = "cart"),
            modes.selected.value,
        )
        assertTrue(modes.isEditOrderInitialOpening)
        assertFalse(added.isAddedInEditOrderMode())
        assertEquals(listOf(CartCommand.Back, TabCommand.SwitchToCartTab(false)), opened)
    }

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
