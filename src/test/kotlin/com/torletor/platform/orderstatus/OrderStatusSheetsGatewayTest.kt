package com.torletor.platform.orderstatus

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.orderstatus.content.AddEmailBottomSheetDialogFragment
import com.torletor.testing.click
import com.torletor.testing.semanticsNodes
import com.torletor.testing.withChildren
import com.torletor.testing.drawnEnabled
import com.torletor.testing.drawnTexts
import com.torletor.testing.type
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import gateway.server.accounts
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.OrderStatusSheetsGatewayTest"])
class OrderStatusSheetsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aPlacedOrderGetsACommentForThePickerAnActionForMissingGoodsAndAnEmailForTheReceiptFromItsStatusScreenWhoseBackClosesAShownSheetBeforeTheScreen() {
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_email_cl", "true").commit()
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, "79161230053", mapOf("1001" to 1, "3001" to 2))
        val status = checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
        val shown = { status.stateFlow.value }
        awaitApp { shown().order != null }

        status.effect(OrderStatusEffect.Comment.BottomSheetState(true))
        status.effect(OrderStatusEffect.Comment.Changed("Ring twice"))
        status.effect(OrderStatusEffect.Comment.Apply)
        awaitApp { shown().order?.orderBuyerNote == "Ring twice" && !shown().commentState.isLoading }
        assertEquals("Ring twice", order.buyerNote)

        status.effect(OrderStatusEffect.NoProduct.Open)
        awaitApp { shown().noProductState.noProductActionList.isNotEmpty() }
        assertEquals(listOf("Call me", "Replace with similar", "Remove the goods"), shown().noProductState.noProductActionList.map { it.text })
        status.effect(OrderStatusEffect.NoProduct.Selected(2))
        awaitApp { shown().noProductState.draftSelected == 2 }
        status.effect(OrderStatusEffect.NoProduct.Apply(shown().noProductState.selected, shown().noProductState.draftSelected))
        awaitApp { shown().order?.noProductActionId == 2 }
        assertEquals(2, order.noProductActionId)

        val emailRequest = "Lp cart receive receipts on email"
        activity.awaitDrawn(emailRequest)
        activity.click(emailRequest)
        activity.awaitDrawn("Lp cart enter email to receive el checks")
        val sheet = { activity.supportFragmentManager.allFragments().filterIsInstance<AddEmailBottomSheetDialogFragment>().firstOrNull() }
        checkNotNull(sheet()).requireView().type("buyer@example.com")
        awaitApp { checkNotNull(sheet()).requireView().drawnEnabled("Lp cart save") }
        checkNotNull(sheet()).requireView().click("Lp cart save")
        awaitApp { sheet() == null && emailRequest !in activity.drawnTexts() }
        assertEquals("buyer@example.com", app.server.accounts.user("79161230053")?.email)

        val drawn = activity.drawnTexts()
        assertTrue(drawn.toString(), "Ring twice" in drawn && "Replace with similar" in drawn)
        assertEquals(listOf("POST /jrpc/OrderEdit", "POST /jrpc/OrderEdit"), app.server.calls.filter { it.endsWith("/OrderEdit") })

        activity.click("Pickup")
        awaitApp { activity.openSheets().singleOrNull()?.contains("Lp cart how find pickup location") == true }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.awaitDrawn("Close sheet", "Lp cart status about pickup desc two")
        activity.pressBack()
        awaitApp { activity.openSheets().isEmpty() && !shown().commonBottomSheetVisibilityState.isVisible() }
        assertTrue("Close sheet" !in activity.awaitDrawn("Lp cart order number ${order.id}"))
        activity.pressBack()
        activity.awaitDrawn("Lp cart empty cart title", "Lp cart navigate to catalog")
        assertEquals(null, activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>())
    }
}

/**
 * The texts of each bottom sheet drawn open: settled, it has a dismiss action (as a snackbar, a live region, has), and takes
 * back from the next frame on.
 */
internal fun MainActivity.openSheets() =
    semanticsNodes().filter { SemanticsActions.Dismiss in it.config && SemanticsProperties.LiveRegion !in it.config }
        .map { sheet -> sheet.withChildren().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
