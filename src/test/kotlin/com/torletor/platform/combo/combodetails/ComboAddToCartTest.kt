package com.torletor.platform.combo.combodetails

import com.torletor.platform.cart.AddItem
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import com.torletor.platform.combo.combodetails.mvi.ComboLoadState
import com.torletor.platform.combo.combodetails.mvi.middleware.AddComboToCartMiddleware
import com.torletor.platform.goods.entity.Combo
import com.torletor.platform.goods.entity.Goods
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComboAddToCartTest {

    private val added = CompletableDeferred<List<AddItem>>()
    private val cart = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartRepository::class.java)) { _, method, args ->
        check(method.name == "addAll") { "unexpected ${method.name}" }
        @Suppress("UNCHECKED_CAST")
        added.complete(args[0] as List<AddItem>)
        Unit
    } as CartRepository

    private fun finished(goodsId: String, quantity: Int) = ComboDetailsEffect.GoodsOperationResult(
        GoodsOperationResultEffect.Finish(goodsId, quantity, emptyList(), null, null, 0, null, null, CardAction.UNKNOWN, false),
    )

    @Test
    fun aClickBeforeTheComboHasLoadedAddsNothing() = runBlocking {
        val effects = MutableSharedFlow<ComboDetailsEffect>(extraBufferCapacity = 8)
        val middleware = AddComboToCartMiddleware(cart, ComboDetailsArguments(7, null, null, null))
        val job = async { middleware(effects, flowOf(ComboDetailsState(comboId = 7))).first() }
        effects.subscriptionCount.first { it == 1 }
        effects.emit(ComboDetailsEffect.Cart.AddToCartClicked)
        repeat(10) { yield() }
        job.cancel()

        assertEquals(false, added.isCompleted)
    }
}
