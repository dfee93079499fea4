package com.torletor.platform.receivemethod.myaddresses

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.myaddresses.middleware.DeleteStoreMiddleware
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DeleteStoreTest {

    private val models = mutableListOf<MyAddressesModel>()
    private val calls = mutableListOf<String>()
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressesService::class.java)) { _, method, args ->
        calls += "${method.name}(${args[0]})"
        NetworkResult.Success<List<Any>, BaseNetworkError>(emptyList(), null)
    } as AddressesService
    private val modified = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressesListHasBeenModifiedRepository::class.java)) { _, _, args ->
        calls += "modified(${args[0]})"
        Unit
    } as AddressesListHasBeenModifiedRepository

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun deletingAPickupStoreShowsTheStoresTheServerKept() {
        val middleware = DeleteStoreMiddleware(service, modified, stub<ReceiveMethodAnalytics>(), stub<GlobalSnackbarNotificator>()) { "" }
        val model = MyAddressesModel(
            setOf(middleware), AppDispatchersImpl(), stub<LentaLogger>(),
            MyAddressesArguments(MyAddressesPreselectedTab.PICKUP, MyAddressesShownSource.PROFILE, "", false),
            false, service, stub<BrandConfigProvider>(),
        ).also { models += it }
        model.effect(MyAddressesEffect.StoresUpdated(listOf(store("12"), store("13")), "13"))
        model.effect(MyAddressesEffect.DeleteStore.DialogState(isShow = true, deleteStoreId = "12"))
        model.effect(MyAddressesEffect.DeleteStore.Start)

        val stores = runBlocking {
            withTimeout(20_000) { model.stateFlow.first { it.storesState.deleteDialogState.step == 1 && it.storesState.stores.isEmpty() } }
        }.storesState
        assertEquals(listOf("deleteStore(12)", "modified(ADDRESS_DELETED)"), calls)
        assertEquals(null, stores.selectedStoreId)
    }

    private fun store(id: String) = UserStore(
        id = id, type = "hyper", address = "Street $id", cityName = "", cityKey = "", isEcomAvailable = true,
        is24hStore = false, opensAt = null, closesAt = null, hasPetShop = false, lat = 0.0, long = 0.0,
        isDefaultStore = false, storeOpen = "08:00", storeClose = "22:00", pickupEnable = true, offlineEnable = true,
        isSelected = false,
    )
}
