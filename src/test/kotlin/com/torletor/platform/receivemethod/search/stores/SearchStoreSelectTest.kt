package com.torletor.platform.receivemethod.search.stores

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.search.stores.middleware.SelectStoreMiddleware
import com.torletor.platform.receivemethod.search.stores.middleware.TextChangedMiddleware
import com.torletor.platform.useraddress.data.City
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import ru.talrolor.ui.receivemethod.integration.SuggestionsDataSourceImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchStoreSelectTest {

    private val logger = stub<LentaLogger>()
    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), logger) { it() }
    private val suggestions = SuggestionsDataSourceImpl()
    private val analyticsCalls = mutableListOf<String>()
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReceiveMethodAnalytics::class.java)) { _, m, _ ->
        analyticsCalls += m.name
        null
    } as ReceiveMethodAnalytics

    private fun store(id: String, city: String, address: String, region: Int) = UserStore(
        id, "hyper", address, city, city, true, false, null, null, false, 55.0, 37.0, false,
        storeOpen = "08:00", storeClose = "23:00", pickupEnable = true, offlineEnable = true, isSelected = false, regionId = region,
    )

    private val stores = listOf(
        store("s1", "Moscow", "ul. Tverskaya 1", 77),
        store("s2", "Moscow", "ul. Lenina 5", 77),
        store("s3", "Kazan", "ul. Lenina 9", 16),
        store("s4", "Moscow", "Arbat 12", 77),
    )

    @Suppress("UNCHECKED_CAST")
    private val model by lazy {
        SearchStoresModel(
            setOf(
                TextChangedMiddleware(analytics),
                SelectStoreMiddleware(AppDispatchersImpl(), Router(buffer), suggestions),
            ) as Set<(Flow<SearchStoresEffect>, Flow<SearchStoresState>) -> Flow<SearchStoresEffect>>,
            AppDispatchersImpl(), logger, SearchStoresArguments(stores = stores),
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun search(effect: SearchStoresEffect): Map<String, List<String>> = runBlocking {
        val before = model.stateFlow.value.searchResult
        model.effect(effect)
        withTimeout(20_000) { model.stateFlow.first { it.canShowNoSuggestionsPlaceholder && it.searchResult !== before } }
            .searchResult.mapValues { (_, list) -> list.map { it.id } }
    }

    @Test
    fun aCityInTheQueryNarrowsTheStreetToThatCityAndAChosenCityListsOnlyItsStores() {
        assertEquals(mapOf("Moscow" to listOf("s2")), search(SearchStoresEffect.Text.Changed("Moscow Lenina")))
        assertEquals(mapOf("Moscow" to listOf("s4")), search(SearchStoresEffect.Text.Changed("Moscow Arbat")))
        assertEquals(mapOf("Kazan city" to listOf("s3")), search(SearchStoresEffect.Text.ChangedByCity(City("16", "Kazan city"))))
        assertEquals(emptyList<String>(), analyticsCalls.filter { it == "searchStoreError" })

        assertEquals(emptyMap<String, List<String>>(), search(SearchStoresEffect.Text.ChangedByCity(City("x", "Nowhere"))))
        assertEquals(listOf("searchStoreError"), analyticsCalls.filter { it == "searchStoreError" })
    }
}
