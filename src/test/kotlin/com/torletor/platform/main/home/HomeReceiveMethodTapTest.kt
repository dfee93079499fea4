package com.torletor.platform.main.home

import android.app.Application
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveHomeBrandConfig
import com.torletor.platform.application.type.brand.resolveStartPageBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.can.not.change.CanNotChangeArguments
import com.torletor.platform.main.home.mvi.HomeExperiments
import com.torletor.platform.main.home.mvi.HomeModel
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.middleware.NavigationMiddleware
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.toggle.values.AskPushPermissionType
import com.torletor.platform.toggle.values.ExpStatusOnMainValues
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeReceiveMethodTapTest {

    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val brand = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrandConfigProvider::class.java)) { _, m, _ ->
        when (m.name) {
            "home" -> resolveHomeBrandConfig(ApplicationType.LENTA)
            "startPage" -> resolveStartPageBrandConfig(ApplicationType.LENTA)
            else -> error("unexpected ${m.name}")
        }
    } as BrandConfigProvider
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val models = mutableListOf<HomeModel>()

    private fun tapReceiveMethod(authorized: Boolean, type: DeliveryType, editingOrder: Boolean = false): Command {
        @Suppress("UNCHECKED_CAST")
        val navigation = NavigationMiddleware(Router(buffer), stub(), stub(), stub(), stub())
            as (Flow<HomeEffect>, Flow<HomeState>) -> Flow<HomeEffect>
        val model = HomeModel(
            setOf(navigation), dispatchers, stub(), HomeExperiments(AskPushPermissionType.DISABLED, null, ExpStatusOnMainValues.DEFAULT),
            authorized, type, brand, HomePageArguments(),
        ).also { models += it }
        if (editingOrder) model.effect(HomeEffect.CartEditState(true))
        model.effect(NavigationEffect.ReceiveMethods.ToUserAddress)
        return buffer.pendingCommands.single().also { buffer.pendingCommands.clear() }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aGuestGoesToTheMapAndAnOrderBeingEditedBlocksTheChange() {
        assertEquals(
            ReceiveMethodCommand.OpenSelectOnMap(
                SelectOnMapShownSource.MAIN_PAGE,
                storesArguments = StoresMapArguments(
                    isStoresTabSelected = false, preselectedTab = MyAddressesPreselectedTab.DELIVERY, backNavigationScreenKey = "HomeFragment",
                ),
            ),
            tapReceiveMethod(authorized = false, type = DeliveryType.delivery),
        )
        assertEquals(
            CartCommand.ShowCanNotChange(CanNotChangeArguments(CanNotChangeArguments.Type.ADDRESS)),
            tapReceiveMethod(authorized = true, type = DeliveryType.delivery, editingOrder = true),
        )
    }
}
