package com.torletor.platform.cart.checkout

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextRange
import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.mvi.CheckoutState.CommentsState.CommentTab
import com.torletor.platform.cart.closeOrderChecklist
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.deliverTo
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.orderstatus.openEditSheet
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.semanticsNodes
import com.torletor.testing.typeInto
import com.torletor.testing.withChildren
import com.torletor.testing.secureGateway
import com.torletor.testing.signInByPhone
import gateway.server.GatewayCatalog
import gateway.server.accounts
import gateway.server.addresses
import gateway.server.carts
import gateway.server.orders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.main.MainActivity
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = CheckoutDeliveryAddressGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.CheckoutDeliveryAddressGatewayTest"])
class CheckoutDeliveryAddressGatewayTest {

    /** The app with the checkout's no-doorbell (variant A), leave-at-door (marked new), can-accept-early and pinned create button experiments served. */
    class App : SecureGatewayApp("exp_without_a_doorbell" to "test_a", "exp_leave_order_at_door" to "test", "exp_leave_order_at_door_new" to "test", "exp_can_accept_early" to "test", "exp_pin_create_button" to "test")

    private val server get() = secureGateway

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCourierCommentAndTheFlatAndEntranceEditedAtCheckoutAreSavedWithTheDeliveryAddressAndTheDoorChoicesOutlastLeavingCheckoutAndGoWithTheOrderPlacedByTheStepButtons() {
        val phone = "79161230140"
        val address = server.addresses.add(phone, AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street", flatNumber = "12"))
        val activity = startMainActivity()
        activity.signInByPhone(server, phone)
        awaitApp { server.calls.count { it == "GET /v1/delivery/mode" } >= 2 }
        val session = server.accounts.sessionsOf(checkNotNull(server.accounts.user(phone))).single()
        activity.deliverTo(server, session, "Lenina street, 5")

        val milk = GatewayCatalog.goods.indexOfFirst { it.id == "1001" }
        GatewayCatalog.goods[milk] = GatewayCatalog.goods[milk].copy(regularPrice = BigDecimal("99.90"))
        val cart = activity.openCartWith(server, mapOf("1001" to 1), session)
        cart.dependencies.interactor.effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ChangeCode("save10", ApplyType.BY_USER)))
        cart.dependencies.interactor.effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Apply.Start))
        awaitApp { server.carts.promocodes[session] == "SAVE10" }
        activity.awaitDrawn("Lp cart finish tab delivery", "Lenina street, 5, 12")
        assertEquals(address.id, cart.stateFlow.value.cartState.cart?.userAddressId)
        awaitApp { cart.stateFlow.value.cartState.goodsWithAnimation.single().goods.prices.isPromocodeApplied }
        var checkout = activity.openCheckout(address.id.toLong())
        val shown = { checkout.stateFlow.value }
        checkout.effect(CheckoutEffect.BottomSheet.ShowPromo(null))
        awaitApp { "PromoCodeInput" in activity.window.decorView.drawn() }
        activity.typeInto("PromoCodeInput", "SAVE10")
        val promoField = { activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "PromoCodeInput" }.withChildren().first { SemanticsActions.SetSelection in it.config } }
        awaitApp { promoField().config.getOrNull(SemanticsProperties.EditableText)?.text == "SAVE10" }
        checkNotNull(promoField().config[SemanticsActions.SetSelection].action).invoke(2, 2, false)
        awaitApp { promoField().config.getOrNull(SemanticsProperties.TextSelectionRange) == TextRange(2) }
        checkout.effect(CheckoutEffect.BottomSheet.State(false))

        activity.awaitDrawn("Lp cart comments", "Lp cart comment to picker hint")
        // The comment tabs draw their cells without a label: the second cell is the courier's.
        activity.tapIn("CommentsSwitchTabs", 1)
        awaitApp { shown().commentsState.selectedTab == CommentTab.COURIER }
        activity.tapIn("CommentsOpenButton", 0)
        awaitApp { shown().isShowBottomSheet && shown().bottomSheetDataState == CheckoutState.BottomSheetDataState.COMMENTS_TO_PICKER_AND_COURIER }
        awaitApp { "CommentInput" in activity.window.decorView.drawn() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.typeInto("CommentInput", "Ring twice")
        awaitApp { shown().commentsState.unsavedCourierComment == "Ring twice" }
        activity.window.decorView.click("SaveCommentButton")
        awaitApp { server.addresses.of(phone).single().information == "Ring twice" && shown().commentsState.savedCourierComment == "Ring twice" }
        activity.awaitDrawn("Lp cart dont call a doorbell title", "Lp cart leave order at door title", "Lp cart new")
        activity.click("DontCallADoorbellSwitcher")
        activity.click("LeaveOrderAtDoorSwitcher")
        awaitApp { server.orders.cartDontCallDoor[session] == true && server.orders.cartLeaveUnderDoor[session] == true }
        awaitApp { shown().withoutADoorbellChecked && shown().leaveOrderAtDoorState.isChecked }

        val reloaded = server.calls.size
        activity.awaitDrawn("Lp cart to cart", "Lp cart next")
        activity.click("Lp cart to cart")
        awaitApp { activity.screenViewModel<CheckoutFragment, CheckoutViewModel>() == null && "GET /api/rest/CartLookup" in server.calls.drop(reloaded) }
        assertEquals(true, server.orders.cartDontCallDoor[session])
        checkout = activity.openCheckout(address.id.toLong())

        activity.awaitDrawn("Lp cart to cart")
        activity.click("Lp cart next")
        awaitApp { shown().currentStep == CheckoutStep.ADDRESS_AND_TIME && !shown().isLoading }
        activity.awaitDrawn("Lp cart back", "Lp cart next", "Lp cart can accept delivery early title")
        activity.typeInto("AddressFlat", "14")
        activity.typeInto("AddressEntrance", "2")
        activity.awaitDrawn("14", "2")
        val held = server.addresses.of(phone).removeAt(0)
        val puts = server.calls.count { it.startsWith("PUT /v1/users/address") }
        activity.click("Lp cart next")
        awaitApp { server.calls.count { it.startsWith("PUT /v1/users/address") } > puts && !shown().deliveryAddressInputState.isSaveInProgress }
        assertEquals(CheckoutStep.ADDRESS_AND_TIME, shown().currentStep)
        server.addresses.of(phone) += held
        activity.awaitDrawn("Lp cart next")
        activity.click("Lp cart next")
        awaitApp { server.addresses.of(phone).single().flatNumber == "14" && shown().currentStep == CheckoutStep.PAYMENT }
        assertEquals(listOf("2", "Ring twice"), server.addresses.of(phone).single().let { listOf(it.entranceNumber, it.information) })

        val onReceipt = checkNotNull(shown().paymentState.paymentTypes.single { it.paymentSystemId == "1" }.let(PaymentType::createBindingPayment))
        activity.awaitDrawn("Lp core cart android order details pay offline")
        activity.click("Lp core cart android order details pay offline", "RadioButtonEnd")
        awaitApp { shown().paymentMethod?.paymentType?.paymentTypeId == onReceipt.paymentTypeId }
        activity.awaitDrawn("Lp cart back", "Lp cart next")
        activity.click("Lp cart next")
        val summary = activity.awaitDrawn("Lp cart create delivery order", "Lp core goods android with rubbles 149", "Lp core goods android with rubbles 229,91")
        assertEquals(
            listOf("Lp cart summary promo title", "Lp core goods android with rubbles -8,99", "Lp core palette lenta online saving with", "Lp core goods android with rubbles 18,99"),
            listOf(summary.indexOf("Lp cart summary promo title"), summary.indexOf("Lp core palette lenta online saving with")).flatMap { summary.subList(it, it + 2) },
        )
        assertEquals(listOf(false, false), listOf("Lp cart next" in summary, "Lp cart back" in summary))
        assertEquals("08:00 - 11:00", summary[summary.indexOf("Lp cart deliver interval title") + 1].substringAfterLast(", "))
        activity.click("Lp cart address title", "IconBlockEnd")
        activity.awaitDrawn("Lp receive method my addresses", "Lenina street, 5")
        activity.click("AppBarNavigationIcon")
        activity.awaitDrawn("Lp cart create delivery order")
        activity.click("PinnedCheckoutButton")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderStatusFragment } }
        val order = server.orders.of(session).single()
        assertEquals(listOf(true, true), listOf(order.dontCallDoor, order.leaveUnderDoor))

        activity.closeOrderChecklist()
        activity.openEditSheet(checkNotNull(activity.screenViewModel<OrderStatusFragment, OrderStatusViewModel>()))
        activity.click("Lp cart address title", "IconBlockEnd")
        activity.awaitDrawn("Lp cart specify the address", "Lp receive method dont call a doorbell title")
        assertTrue(activity.window.decorView.drawnEnabled("DontCallADoorbellSwitcher"))
        activity.click("DontCallADoorbellSwitcher")
        activity.click("ContinueActionButton")
        awaitApp { order.dontCallDoor == false }
    }

    /** Taps the [index]th clickable node drawn under the node tagged [tag], as a tap on it would. */
    private fun MainActivity.tapIn(tag: String, index: Int) {
        val tagged = semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        val node = tagged.withChildren().filter { SemanticsActions.OnClick in it.config }[index]
        checkNotNull(node.config[SemanticsActions.OnClick].action).invoke()
    }

    private fun MainActivity.openCheckout(addressId: Long): CheckoutViewModel {
        awaitDrawn("Lp cart navigate to checkout")
        click("Lp cart navigate to checkout")
        awaitApp { screenViewModel<CheckoutFragment, CheckoutViewModel>()?.stateFlow?.value?.let { it.deliveryAddressState?.address?.id == addressId && !it.isLoading } == true }
        return checkNotNull(screenViewModel<CheckoutFragment, CheckoutViewModel>())
    }
}
