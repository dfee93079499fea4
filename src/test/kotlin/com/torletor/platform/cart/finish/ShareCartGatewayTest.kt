package com.torletor.platform.cart.finish

import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.openCartWith
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.testing.click
import gateway.server.carts
import gateway.server.shares
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.ShareCartGatewayTest"])
class ShareCartGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aSharedCartsLinkIsSentOnAndOpeningItPutsItsGoodsInTheCart() {
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_b2c_send_cart", "test").commit()
        val lines = mapOf("1001" to 2, "3001" to 1)
        val activity = startMainActivity()
        val cart = activity.openCartWith(app.server, lines)
        awaitApp { cart.stateFlow.value.cartState.cart?.positionsCount == 2 }

        activity.click("SendCartButton")
        awaitApp { cart.stateFlow.value.shareCartData.shareLink != null }
        val (shareId, shared) = app.server.shares.all.entries.single()
        assertEquals(lines, shared)
        val link = checkNotNull(cart.stateFlow.value.shareCartData.shareLink)
        assertTrue(link, link.endsWith("share_id=$shareId"))
        activity.awaitDrawn("Lp cart share title", "Lp cart share button share link")
        activity.click("Lp cart share button share link")
        awaitApp { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val sent = checkNotNull(shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))
        assertEquals("3 items in a cart for you\n$link", sent.getStringExtra(Intent.EXTRA_TEXT))

        app.server.carts.clear(app.server.appSession)
        cart.dependencies.interactor.effect(CartFinishEffect.CloseBottomSheet)
        cart.dependencies.interactor.effect(CartFinishEffect.Navigation.Back)
        awaitApp { activity.viewModelOf<CartFinishFragment, CartFinishViewModel>() == null }
        activity.openLink(link)
        activity.awaitDrawn("Milk 3.2% 1 l", "Apples 1 kg")
        val opened = checkNotNull(activity.viewModelOf<CartFinishFragment, CartFinishViewModel>())
        assertEquals(lines, opened.stateFlow.value.shareCartData.sharedGoods.associate { it.sku to it.quantity })
        activity.awaitDrawn("Lp cart shared button add")
        activity.click("Lp cart shared button add")
        awaitApp { app.server.carts.lines(app.server.appSession) == lines }
        awaitApp { opened.stateFlow.value.cartState.cart?.positionsCount == 2 }
    }
}
