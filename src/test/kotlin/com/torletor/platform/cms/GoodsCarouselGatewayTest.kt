package com.torletor.platform.cms

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.composedViewModels
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetViewModel
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import gateway.server.carts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.GoodsCarouselGatewayTest"])
class GoodsCarouselGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun addingGoodsFromAHomeCarouselPutsThemInTheServersCart() {
        val activity = startMainActivity()
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToMain())
        val home = awaitApp { activity.supportFragmentManager.allFragments().filterIsInstance<HomeFragment>().firstOrNull() }
        val carousel = awaitApp {
            home.composedViewModels<GoodsWidgetViewModel<*, *, *, *>>()
                .firstOrNull { it.stateFlow.value.base.widgetInstanceId == CmsWidgetInstanceId("cms:GOODS:201") && it.stateFlow.value.goodsList() != null }
        }
        val milk = carousel.stateFlow.value.goodsList()!!.first().goods.id
        carousel.interactor.effect(
            GoodsWidgetEffect.Shared(GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck(milk, Operation.AddToCart(), AddRemoveSource.MAIN_PAGE, null, null)),
        )
        awaitApp { app.server.carts.lines(app.server.appSession).takeIf { it == mapOf(milk to 1) } }
    }
}
