package com.torletor.platform.cart.points

import android.app.Application
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.ApplyPointsMiddleware
import com.torletor.testing.stub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.config.preference.PreferencesImpl
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource
import ru.talrolor.ui.core.integration.ApplyPointsDataSourceImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointsSwitchResetTest {

    private val brand = stub<com.torletor.kmp.brand.api.kmp.Brand>("RETAIL")
    private val points = ApplyPointsDataSourceImpl(
        PreferencesImpl(RuntimeEnvironment.getApplication(), RuntimeBrandContextDataSource(CoroutineScope(Dispatchers.Unconfined), brand, ApplicationType.RETAIL)),
    ).apply { setShown(true) }

    @Test
    fun changingAGoodsCountInTheCartSwitchesPointsOff() = runBlocking {
        val effects = ApplyPointsMiddleware(points)(
            flowOf(CartFinishEffect.CartGoodsOperation.Start("milk", GoodsOperationUtils.Operation.Increase)),
            emptyFlow<CartFinishState>(),
        ).toList()

        assertEquals(emptyList<CartFinishEffect>(), effects)
        assertEquals(false, points.shown)
    }
}
