package com.torletor.platform.catalog.categories

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesModel
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.catalog.categories.mvi.middleware.GetCategoriesMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.NavigationMiddleware
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl
import ru.talrolor.ui.catalog.integration.GoodsCategoriesDataSourceImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoriesTreeTest {

    private val models = mutableListOf<GoodsCategoriesModel>()
    private val requests = mutableListOf<String>()
    private val answers = ArrayDeque<Pair<Int, String>>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), stub(), { it() })

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val addresses = fake<AddressesService> { if (it.endsWith("Flow")) MutableStateFlow(null) else null }
    private val toggles = fake<TogglesRepository> { if (it == "expSortingCatalog") false else null }
    private val auth = fake<AuthStatusDataSource> { MutableStateFlow(false) }

    private fun category(id: Int, parent: Int, level: Int, name: String, showType: String = "list", openMode: String = "list") =
        """{"id":$id,"name":"$name","level":$level,"parentId":$parent,"parentName":"","imageUrl":"","imageWebUrl":"","iconUrl":"",
        "hasChildren":false,"badges":[],"isAdult":false,"slug":"s$id",
        "ui":{"showType":"$showType","backgroundColor":"","alignment":"","openMode":"$openMode","fontColor":""}}"""

    private fun model(): GoodsCategoriesModel {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().url.encodedPath
            val (code, body) = answers.removeFirst()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(CatalogApi::class.java)
        val dispatchers = AppDispatchersImpl()
        val middlewares = setOf(
            GetCategoriesMiddleware(GoodsCategoriesRepository(dispatchers, api, logger), GoodsCategoriesDataSourceImpl(scope, addresses), auth, toggles),
            NavigationMiddleware(Router(buffer), stub(), logger),
        )
        return GoodsCategoriesModel(middlewares, dispatchers, logger, emptyList(), stub(), emptyList(), stub(), DeliveryType.delivery).also { models += it }
    }

    private fun GoodsCategoriesModel.stateWhen(done: (GoodsCategoriesState) -> Boolean) =
        runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    private fun nextCommand() = runBlocking { withTimeout(20_000) { while (buffer.pendingCommands.isEmpty()) yield(); buffer.pendingCommands.poll() } }

    private val tree = """{"categories":[${category(1, 0, 1, "Dairy")},${category(2, 0, 1, "Bread", openMode = "tiles")},
        ${category(3, 0, 1, "Promo", showType = "mini")},${category(11, 1, 2, "Milk")},${category(21, 2, 2, "Rye")}]}"""

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aTilesCategoryOpensItsListingAndAFailedLoadShowsTheErrorUntilARetrySucceeds() {
        answers += 500 to """{"code":"INTERNAL_SERVER_ERROR","message":"down","description":null,"nextTryAllowedAt":null,"class":null}"""
        answers += 200 to tree
        val model = model()

        val failed = model.stateWhen { it.error != null }
        assertEquals("down", (failed.error as ApiErrorNew).message)
        assertEquals(null, failed.categories)

        model.effect(GoodsCategoriesEffect.LoadCategories)
        val loaded = model.stateWhen { it.categories != null }
        assertEquals(null, loaded.error)
        assertEquals(2, requests.size)

        model.effect(GoodsCategoriesEffect.Navigation.CategoryClicked("2", "All bread"))
        val listing = nextCommand() as CatalogNavigationCommand.OpenGoodsListing
        assertEquals("Bread", listing.appBarText)
        assertEquals("All bread", listing.subcategoryAnalytics!!.name)
    }
}
