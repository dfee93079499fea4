package com.torletor.platform.loyalty.categories

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.cardnumberone.data.repository.CategoriesRepositoryImpl
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter
import com.torletor.platform.loyalty.LoyaltyGlobalSnackbar
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesModel
import com.torletor.platform.loyalty.categories.mvi.middleware.GetCategoriesMiddleware
import com.torletor.platform.loyalty.categories.mvi.middleware.NavigateMiddleware
import com.torletor.platform.loyalty.categories.mvi.middleware.SendCategoriesMiddleware
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.OnlineCategoriesType
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.UsersLoyaltyApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl
import ru.talrolor.ui.loyalty.integrations.CategoriesDataSourceImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteCategoriesSaveTest {

    private val sent = mutableListOf<String>()
    private var saveStatus = 200
    private val opened = mutableListOf<Command>()
    private val published = mutableListOf<Any>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
        when (m.name) {
            "expOnlineCategories" -> OnlineCategoriesType.DEFAULT
            "loyaltyCategoriesLabels" -> emptyList<Any>()
            else -> false
        }
    } as TogglesRepository
    private val categoriesJson = """{"year":2026,"month":12,"monthName":"December","selectedCategories":[],"previousCategories":[],
        "popularCategories":[],"availableCategories":[
        {"id":"a","title":"Pets","imageUrl":"a.png","pageId":"pa","loyaltyCashback":5.0},
        {"id":"b","title":"Coffee","imageUrl":"b.png","pageId":"pb","loyaltyCashback":7.0},
        {"id":"c","title":"Toys","imageUrl":"c.png","pageId":"pc","loyaltyCashback":3.0}]}"""
    private lateinit var model: CategoriesModel

    private fun chooseCoffeeThenPetsAndSave() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val (code, body) = if (request.method == "GET") 200 to categoriesJson else {
                sent += Buffer().also { request.body?.writeTo(it) }.readUtf8()
                saveStatus to if (saveStatus == 200) """{"success":true,"message":""}""" else """{"code":"X","message":"Choice is closed"}"""
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersLoyaltyApi::class.java)
        val categories = CategoriesDataSourceImpl(CategoriesRepositoryImpl(api, logger))
        val router = Router(
            CommandBuffer(CompositeNavigator(setOf(object : Navigator {
                override fun canExecute(command: Command) = true
                override fun execute(command: Command) { opened += command }
            })), stub<LentaLogger>()) { it() }.apply { attach() },
        )
        val results = object : CategoriesSelectionResultRepository by stub() {
            override suspend fun publish(result: com.torletor.platform.loyalty.api.CategorySelectionExternalResult) { published += result }
        }
        val notificator = object : GlobalSnackbarNotificator {
            override fun showSnackbar(snackbar: GlobalSnackbar, payload: com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload?) {
                snackbars += snackbar
            }
        }
        val formatter = LoyaltyErrorTextFormatter(RuntimeEnvironment.getApplication())
        val sideEffects = MutableSharedFlow<CategoriesEffect.SideEffect>()
        val source = CategoriesOpenScreenSource.LOYALTY_DETAIL
        model = CategoriesModel(
            sideEffects,
            setOf(
                NavigateMiddleware(router, source, sideEffects, results),
                GetCategoriesMiddleware(categories, stub(), source, null) { false },
                SendCategoriesMiddleware(categories, formatter, notificator),
            ),
            toggles, AppDispatchersImpl(), logger, CategoriesArguments(false, source, null, false),
        )
        val loaded = withTimeout(20_000) { model.stateFlow.first { it.categories.availableCategories.size == 3 } }
        val (pets, coffee) = loaded.categories.availableCategories
        model.effect(CategoriesEffect.ChangeCategorySelection("b", coffee, -1))
        model.effect(CategoriesEffect.ChangeCategorySelection("a", pets, -1))
        val picked = withTimeout(20_000) { model.stateFlow.first { it.currentlySelectedCategories.count { id -> id != null } == 2 } }
        val view = CategoriesStateToViewStateMapper(formatter, toggles)(picked)
        assertEquals(2, view.selectedCount)
        SelectionFinishedAction(view, model::effect)()
        withTimeout(20_000) { while (opened.isEmpty() && snackbars.isEmpty()) delay(10) }
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedSaveKeepsTheScreenOpenWithThePicksAndShowsTheServersReason() {
        saveStatus = 409
        chooseCoffeeThenPetsAndSave()

        assertEquals(1, sent.size)
        assertEquals(listOf<GlobalSnackbar>(LoyaltyGlobalSnackbar.LoyaltyError("Choice is closed")), snackbars)
        assertEquals(emptyList<Command>(), opened)
        assertEquals(emptyList<Any>(), published)
        val state = runBlocking { withTimeout(20_000) { model.stateFlow.first { !it.isLoading } } }
        assertEquals(listOf("b", "a", null, null, null), state.currentlySelectedCategories)
    }
}
