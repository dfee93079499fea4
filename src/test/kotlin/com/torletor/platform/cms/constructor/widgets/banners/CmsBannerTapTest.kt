package com.torletor.platform.cms.constructor.widgets.banners

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.widgets.banners.middleware.NavigationMiddleware
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CmsBannerTapTest {

    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as TogglesRepository

    private fun tap(deeplink: String) = runBlocking {
        val effect = CmsBannersWidgetEffect.Navigation.HandleBannerNew(
            "b-9", "Summer sale", "Top", deeplink, 2,
            GoodsActionPlace.MAIN_PAGE, MarketingInstrumentPlace.MAIN_PAGE, BannerPlace.MAIN_TOP, "b-9", "Summer sale",
        )
        NavigationMiddleware(Router(buffer), toggles)(flowOf(effect), flowOf(Unit)).toList()
        buffer.pendingCommands.last()
    }

    @Test
    fun aBannerLeadingToAPromoActionOpensThatActionWithTheBannerForAnalytics() {
        val command = tap("lentaapp://action/detail/42/") as GoodsActionCommand.OpenActionDetail

        assertEquals(42, command.newArgs.actionId)
        assertEquals(GoodsActionPlace.MAIN_PAGE, command.newArgs.place)
        assertEquals(PageVisitSource.BANNER, command.newArgs.pageVisitSource)
        assertEquals(listOf("42", "b-9", "Summer sale", 2, BannerPlace.MAIN_TOP),
            command.legacyArgs.run { listOf(actionId, bannerId, bannerName, bannerNumber, bannerPlace) })
    }
}
