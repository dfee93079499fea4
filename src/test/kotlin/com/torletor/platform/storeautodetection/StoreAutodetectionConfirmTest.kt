package com.torletor.platform.storeautodetection

import android.app.Application
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider
import com.torletor.platform.storeautodetection.di.OverlayModule
import com.torletor.platform.storeautodetection.di.OverlayModule_OverlayInteractorModule_ProvidesInteractorFactory
import com.torletor.platform.storeautodetection.di.StoreAutodetectionDependencies
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionModel
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import dagger.internal.InstanceFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.di.AppDispatchersImpl
import ru.talrolor.ui.storeautodetection.StoreAutodetectionSheetRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreAutodetectionConfirmTest {

    private val models = mutableListOf<StoreAutodetectionModel>()
    private val cart = MutableSharedFlow<GoodsOperationResult>(replay = 1)
    private val sheet = StoreAutodetectionSheetRepositoryImpl()
    private val deliveryMode = MutableStateFlow<DeliveryModeData?>(DeliveryModeData(DeliveryType.delivery, 12, 5L, true))
    private val detected = PickupStore(77, "msk-77", "Store 77", "hyper", "", "", "", "", null, "Lenina 1", "Moscow, Lenina 1", 0f, 0f, null, "", "", true, true, true)
    private val sentModes = mutableListOf<DeliveryModeData>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private var answer: NetworkResult<Unit, BaseNetworkError> = NetworkResult.Success(Unit, null)

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            answer(m.name, a) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private val addresses = fake<AddressesService> { name, args ->
        when (name) {
            "getCachedDeliveryModeDataFlow" -> deliveryMode
            "getCachedDeliveryModeData" -> deliveryMode.value
            "getCachedSelectedPickupAddress" -> detected
            "setDeliveryMode" -> answer.also {
                sentModes += args!![0] as DeliveryModeData
                if (it is NetworkResult.Success) deliveryMode.value = args[0] as DeliveryModeData
            }
            else -> null
        }
    }

    private fun model(): StoreAutodetectionModel {
        val logger = fake<LentaLogger>()
        val deps = fake<StoreAutodetectionDependencies> { name, _ ->
            when (name) {
                "getCartRepository" -> fake<CartRepository> { n, _ -> if (n == "cartFlow") cart else null }
                "getAddressesService" -> addresses
                "getStoreAutodetectionSheetRepository" -> sheet
                "getTogglesRepository" -> fake<TogglesRepository> { n, _ -> if (n == "expAutoDetectionStoreForNewUser") true else null }
                "getGlobalSnackbar" -> fake<GlobalSnackbarNotificator> { _, a -> snackbars += a!![0] as GlobalSnackbar; Unit }
                "getContext" -> RuntimeEnvironment.getApplication()
                "getRouter" -> Router(CommandBuffer(CompositeNavigator(emptySet()), logger, { it() }))
                "getStoreAutodetectionAnalytics" -> stub<StoreAutodetectionAnalytics>()
                "getStoreAutodetectionAnalyticsSourceProvider" -> stub<StoreAutodetectionAnalyticsSourceProvider>()
                "getLogger" -> logger
                "getDispatchers" -> AppDispatchersImpl()
                else -> null
            }
        }
        return (OverlayModule_OverlayInteractorModule_ProvidesInteractorFactory(
            OverlayModule.OverlayInteractorModule(), InstanceFactory.create(deps) as InstanceFactory<*>,
        ).get() as StoreAutodetectionModel).also { models += it }
    }

    private fun StoreAutodetectionModel.awaitState(done: (StoreAutodetectionState) -> Boolean) =
        runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    private fun addMilk() = cart.tryEmit(
        GoodsOperationResult.DirtySuccess(
            GoodsOperation.Add(
                "milk", 1, 0, 0, CartReturn(true, true, false, false, true, false, true),
                CartItemAnalyticsData.AddCartItem.EMPTY, generateHealthInfo(), CardAction.UNKNOWN, null,
            ),
        ),
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedChoiceKeepsTheSheetOpenAndShowsTheServersText() {
        answer = NetworkResult.Error(ApiErrorNew(code = "STORE_CLOSED", httpCode = 400, message = "The store is closed"))
        val model = model()
        addMilk()
        model.awaitState { it.isShow }

        model.effect(StoreAutodetectionEffect.Confirm)
        runBlocking { withTimeout(20_000) { while (snackbars.isEmpty()) delay(10) } }

        assertEquals(listOf(MainGlobalSnackBar.MainError("The store is closed")), snackbars)
        val state = model.awaitState { !it.isConfirmLoading }
        assertEquals(true to 77, state.isShow to state.storeId)
        assertEquals(1, sentModes.size)
    }
}
