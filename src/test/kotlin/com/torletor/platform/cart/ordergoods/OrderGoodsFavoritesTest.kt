package com.torletor.platform.cart.ordergoods

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.order.PurchaseDetails.PurchaseDetailsWithItems.PurchaseItem
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsModel
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.io.IOException
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OrderGoodsFavoritesTest {

    private val models = mutableListOf<OrderGoodsModel>()
    private fun item(id: String) =
        PurchaseItem(id, "Item $id", "", BigDecimal.TEN, BigDecimal.ONE, BigDecimal.ZERO, null, BigDecimal.TEN, false)

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun anAddedFavouriteAnimatesAndAFailedOneIsRolledBack() {
        val model = OrderGoodsModel(emptySet(), AppDispatchersImpl(), stub<LentaLogger>()).also { models += it }
        model.effect(OrderGoodsEffect.DataLoaded(null, null, listOf(item("1"), item("2")), null))
        fun flags() = model.stateFlow.value.purchasesWithAnimation!!.map { it.purchases.isInFavorite to it.favoritesAnimationRequired }

        model.effect(OrderGoodsEffect.ToggleFavorites.OnResult(FavoritesResult.Accepted("2", OperationType.ADD)))
        assertEquals(listOf(false to false, true to true), flags())

        model.effect(OrderGoodsEffect.ToggleFavorites.OnResult(FavoritesResult.Success("2", OperationType.ADD)))
        assertEquals(listOf(false to false, true to false), flags())

        model.effect(OrderGoodsEffect.ToggleFavorites.OnResult(FavoritesResult.Accepted("2", OperationType.DELETE)))
        assertEquals(listOf(false to false, false to true), flags())
        model.effect(OrderGoodsEffect.ToggleFavorites.OnResult(FavoritesResult.Fail("2", OperationType.DELETE, IOException("offline"))))
        assertEquals(listOf(false to false, true to false), flags())
    }
}
