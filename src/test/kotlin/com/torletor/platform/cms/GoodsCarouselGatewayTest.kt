package com.torletor.platform.cms

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.testing.click
import com.torletor.testing.semanticsNodes
import gateway.server.GatewayCatalog
import gateway.server.carts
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

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h3000dp", instrumentedPackages = ["sandbox.GoodsCarouselGatewayTest"])
class GoodsCarouselGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aHomeCarouselAndTheRecommendationsFeedDrawTheGoodsInStockAndTheirAddToCartPutsThemInTheServersCart() {
        val activity = startMainActivity()
        activity.awaitDrawn("Store on Central street")
        activity.click("Store on Central street")
        val dairy = GatewayCatalog.goodsIn(1).filter { it.stock > 0 }
        val names = dairy.map { it.name }
        assertEquals(names.take(3), activity.awaitDrawn(names.first(), "${dairy.first().price.toPlainString().replace(".", "")} Lp core goods android ruble").filter { it in names }.distinct())

        activity.click("Lp core goods android add to cart")
        activity.awaitDrawn("Lp core goods android units short 1 шт")
        awaitApp { app.server.carts.lines(app.server.appSession).takeIf { it == mapOf(dairy.first().id to 1) } }

        val fruit = GatewayCatalog.goodsIn(GatewayCatalog.categories.last { it.parentId == null }.id)
        activity.awaitDrawn("Recommended for you")
        val feed = {
            val items = activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "RecommendationFeedItems" }
            generateSequence(listOf(items)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        }
        val feedTexts = { feed().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
        val addToCart = awaitApp { feed().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Lp core goods android add to cart" } == true } }
        checkNotNull(generateSequence(addToCart) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action).invoke()
        awaitApp { feedTexts().takeIf { "Lp core goods android units short 1 шт" in it } }
        awaitApp { app.server.carts.lines(app.server.appSession).takeIf { it == mapOf(dairy.first().id to 1, fruit.first().id to 1) } }
        activity.awaitDrawn("Lp core goods android with rubbles ${(dairy.first().price + fruit.first().price).toPlainString().replace('.', ',')}")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(feedTexts().toString(), "Lp core goods android units short 1 шт" in feedTexts())
    }
}
