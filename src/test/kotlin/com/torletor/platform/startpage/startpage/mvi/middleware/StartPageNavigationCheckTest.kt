package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.CartFinishSource
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.platform.entity.toggles.DarkStoresConfig
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.Navigation
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.TryToNavigate
import com.torletor.platform.startpage.startpage.mvi.StartPageModel
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpStatusOnLandingValues
import com.torletor.testing.cancelAndWait
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StartPageNavigationCheckTest {

    private val cartSource = object : NavigateSourceToCartRepository {
        override var source: CartFinishSource? = null
    }
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private lateinit var initial: StartPageState

    private fun toggles(vararg on: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
        m.name in on
    } as TogglesRepository

    private fun navigate(to: TryToNavigate, state: StartPageState, toggles: TogglesRepository = toggles()) = runBlocking {
        CheckAddressAndDeliveryAvailableNavigationMiddleware(cartSource, toggles)(flowOf(to), flowOf(state)).toList()
    }

    private fun StartPageState.withAddress(confirmed: Boolean, vararg stores: NearbyStore) = copy(
        addressState = addressState.copy(selectedAddress = UserAddress(id = 5, streetTitle = "Main"), isDeliveryAvailable = confirmed),
        nearbyStoresState = nearbyStoresState.copy(nearbyStores = stores.toList()),
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val model = StartPageModel(
            true, false, emptySet(), AppDispatchersImpl(), logger, null, false, null, DarkStoresConfig(),
            false, false, false, ExpStatusOnLandingValues.DEFAULT, MutableSharedFlow(),
        )
        initial = model.stateFlow.value
        model.cancelAndWait()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theCartOpensOnlyForADeliveryAddressOrAStoreAndOtherwiseTheMapIsShown() {
        assertEquals(listOf(Navigation.ToMap(SelectOnMapShownSource.START_PAGE_CART, false, false)), navigate(TryToNavigate.ToCart, initial))
        assertNull(cartSource.source)

        assertEquals(listOf<StartPageEffect>(Navigation.ToBasket), navigate(TryToNavigate.ToCart, initial.withAddress(confirmed = true)))
        assertEquals(CartFinishSource.START_PAGE, cartSource.source)
    }

    @Test
    fun anUnconfirmedAddressWithOneStoreNearbyOffersToSwitchToPickupThere() {
        val store = NearbyStore(7, 70, "Store", "Street 1", "City", "UTC", MarketType.HM, true, 300, false, "08:00", "22:00")

        val effects = navigate(TryToNavigate.ToMain, initial.withAddress(confirmed = false, store))

        assertEquals(
            listOf<StartPageEffect>(StartPageEffect.ShowDeliveryModeSetupState(true), StartPageEffect.ShowDeliveryModeSetupState(false)),
            effects.take(2),
        )
        val offer = effects[2] as StartPageEffect.CheckCartChange.NearbyStores
        assertEquals(Navigation.ToMain(), offer.cancelNavigationEffect)
        assertEquals(StartPageEffect.ChooseNearestStore(7, Navigation.ToMain(), DeliveryType.pickup, true, true), offer.notChangeEffect(true))
        assertEquals(3, effects.size)

        assertEquals(
            listOf(StartPageEffect.ShowDeliveryModeSetupState(true), Navigation.ToMain()),
            navigate(TryToNavigate.ToMain, initial.withAddress(confirmed = true, store)),
        )
    }

    @Test
    fun aNewUserWithoutAddressesOrStoresRetriesStoreAutodetectionBeforeNavigating() {
        val retry = toggles("expAutoDetectionStoreForNewUser")

        assertEquals(
            listOf<StartPageEffect>(StartPageEffect.StoreAutodetectionRetry(Navigation.ToProfile)),
            navigate(TryToNavigate.ToProfile, initial, retry),
        )
        assertEquals(
            listOf(StartPageEffect.ShowDeliveryModeSetupState(true), Navigation.ToMap(SelectOnMapShownSource.START_PAGE_PROFILE, false, true)),
            navigate(TryToNavigate.ToProfile, initial.copy(isAuthorized = false), retry),
        )
    }
}
