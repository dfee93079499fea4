package lansatec.subscriptions.subscriptionmanagement

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.mvi.Store
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.subscriptions.data.SubscriptionsRepositoryImpl
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import lansatec.subscriptions.SubscriptionsErrorTextFormatter
import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.subscriptionmanagement.middleware.CancelSubscriptionMiddleware
import lansatec.subscriptions.subscriptionmanagement.middleware.InitMiddleware
import lansatec.subscriptions.subscriptionmanagement.middleware.SubscriptionManagementSnackbarMiddleware
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore.Effect
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore.State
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
import org.openapitools.client.apis.UsersSubscriptionsApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

private typealias Mw = (Flow<Effect>, Flow<State>) -> Flow<Effect>

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelSubscriptionTest {

    private val requests = mutableListOf<String>()
    private val ended = mutableListOf<String>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val runtime = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionStatusRuntime::class.java)) { _, m, _ ->
        ended += m.name
        null
    } as SubscriptionStatusRuntime
    private val subscription = Subscription.Data.Subscription(
        "p1", "Prices club", "Active till 1 January", null, Subscription.Data.Subscription.DisplayType.BARCODE, "", null, null, null, "",
        "", null, null, "", "", Subscription.Data.Subscription.Status.ACTIVE, Subscription.Data.Subscription.BenefitType.POINTS, "", "", null, true,
        null, null, null, null, "", false, null, emptyList(), null, "",
    )
    private lateinit var model: SubscriptionManagementModel

    private fun cancel(status: Int, body: String): State = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersSubscriptionsApi::class.java)
        val repository = SubscriptionsRepositoryImpl(api, stub(), logger)
        val arguments = SubscriptionManagementArguments("guid-7", subscription, false)
        val notificator = object : GlobalSnackbarNotificator {
            override fun showSnackbar(snackbar: GlobalSnackbar, payload: com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload?) {
                snackbars += snackbar
            }
        }
        @Suppress("UNCHECKED_CAST")
        val middlewares = setOf(
            InitMiddleware(arguments) as Mw,
            CancelSubscriptionMiddleware(repository, AppDispatchersImpl(), runtime),
            SubscriptionManagementSnackbarMiddleware(SubscriptionsErrorTextFormatter(RuntimeEnvironment.getApplication()), notificator) as Mw,
        )
        model = SubscriptionManagementModel(middlewares, AppDispatchersImpl(), logger, arguments, false)
        val store = SubscriptionManagementModel::class.java.getDeclaredField("store").apply { isAccessible = true }.get(model) as Store<*, *>
        withTimeout(20_000) { store.effects.subscriptionCount.first { it > middlewares.size } }
        model.effect(Effect.CancelSubscription.CancelSubscriptionButtonClick)
        model.effect(Effect.CancelSubscription.CancelSubscriptionConfirmClick)
        withTimeout(20_000) { while (snackbars.isEmpty()) delay(10) }
        model.stateFlow.value
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedCancellationKeepsTheSubscriptionAndShowsTheServersReason() {
        val state = cancel(500, """{"code":"X","message":"Subscription is locked"}""")

        assertEquals(1, requests.size)
        assertEquals(emptyList<String>(), ended)
        assertEquals(listOf<GlobalSnackbar>(SubscriptionsGlobalSnackbar.SubscriptionCommonError("Subscription is locked")), snackbars)
        assertEquals(false, state.showOverlayLoader)
    }
}
