package com.torletor.platform.actionpreview

import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewFragment
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewParcelable
import com.torletor.platform.actionpreview.api.ActionPreviewAndroidNavigation
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.testing.click
import com.torletor.testing.drawnEnabled
import com.torletor.testing.signInByPhone
import gateway.server.GatewayStores
import gateway.server.accounts
import gateway.server.addresses
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.ActionPreviewGatewayTest"])
class ActionPreviewGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aLinkWithAStoreFormatOffersTheUsersStoresOfItWithTheirHoursAndAnActionLinkWithItsPageAndAnotherStoreOpensTheActionsPreviewWhoseChangeOfStoreMovesTheServersSessionThereAndShowsTheActionsGoods() {
        val activity = startMainActivity()
        val user = activity.signInByPhone(app.server, "79161230147")
        val session = app.server.sessions.issued.single { it.token == app.server.accounts.sessionsOf(user).single() }
        val firstStore = GatewayStores.all.first()
        activity.openLink("marketapp://action?page_id=7&delivery_mode=pickup&market_type=${firstStore.marketType}")
        activity.awaitDrawn("Cheese week", "Lp action preview success button text go to format Lp action preview hyper store Lp action preview success button text go to format suffix")
        activity.click("PagesTypesInfoButton")
        activity.awaitDrawn(firstStore.addressShort, "Lp addresses store working hours 08:00 23:00", "Lp addresses pickup enabled at 09:00 22:00")
        assertTrue(activity.window.decorView.drawnEnabled("RadioButtonEnd"))
        activity.click("AddressesButton")
        activity.awaitDrawn("Cheese week", "Cheese Gouda 200 g", "Cheese Cheddar 200 g", "Lp core listing android filters")
        activity.onBackPressedDispatcher.onBackPressed()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is ActionPreviewFragment } }

        app.server.addresses.add("79161230147", AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street"))
        val store = GatewayStores.all.last()
        activity.openLink("marketapp://action?page_id=7&alias=${store.alias}")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is ActionPreviewFragment && it.view != null } }
        activity.awaitDrawn("Cheese week", "Lp action preview success button text change store")
        assertTrue(app.server.calls.toString(), "GET /v1/stores/alias/${store.alias}" in app.server.calls)
        activity.click("Lp action preview success button text change store")
        awaitApp { session.storeId == store.id }
        activity.awaitDrawn("Cheese week", "Cheese Gouda 200 g", "Cheese Cheddar 200 g", "Lp core listing android filters")

        activity.onBackPressedDispatcher.onBackPressed()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is ActionPreviewFragment } }
        activity.openLink("marketapp://action?page_id=7&alias=${GatewayStores.all.first().alias}&city=Kazan")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is ActionPreviewFragment && it.view != null } }
    }

    @Test
    fun theCommandToOpenThePreviewPassesItsPageAndTypesToTheScreen() {
        val opened = mutableListOf<ActionPreviewFragment>()
        val navigator = ActionPreviewNavigator(object : ActionPreviewAndroidNavigation {
            override fun back() = Unit
            override fun navigateToActionPreview(actionPreviewFragment: ActionPreviewFragment) { opened += actionPreviewFragment }
            override fun navigateToDetailsAction(actionDetailsArguments: ActionDetailsArguments) = Unit
        })

        navigator.execute(ActionPreviewCommand.OpenActionPreview(7, 12, DeliveryType.pickup, MarketType.SM))

        assertEquals(
            ActionPreviewParcelable(7, 12, null, DeliveryType.pickup, null, "SM"),
            opened.single().requireArguments().getParcelable<ActionPreviewParcelable>("arguments"),
        )
    }
}
