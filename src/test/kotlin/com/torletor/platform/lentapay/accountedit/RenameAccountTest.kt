package com.torletor.platform.lentapay.accountedit

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditModel
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState
import com.torletor.platform.lentapay.accountedit.mvi.midleware.DeleteAccountMiddleware
import com.torletor.platform.lentapay.accountedit.mvi.midleware.NavigationMiddleware
import com.torletor.platform.lentapay.accountedit.mvi.midleware.UpdateAccountMiddleware
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.android.repository.LentaPayNetworkRepository
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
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
import org.openapitools.client.apis.LentaPayApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

private typealias Mw = (Flow<AccountEditEffect>, Flow<AccountEditState>) -> Flow<AccountEditEffect>

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RenameAccountTest {

    private val requests = mutableListOf<String>()
    private val accounts = AccountsListRepository()
    private val opened = mutableListOf<Command>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private lateinit var model: AccountEditModel

    private fun open(status: Int, body: String): AccountEditModel {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = chain.request().body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(LentaPayApi::class.java)
        val repository = LentaPayNetworkRepository(api, AppDispatchersImpl(), logger)
        val router = Router(
            CommandBuffer(CompositeNavigator(setOf(object : Navigator {
                override fun canExecute(command: Command) = true
                override fun execute(command: Command) { opened += command }
            })), stub<LentaLogger>()) { it() }.apply { attach() },
        )
        val notificator = object : GlobalSnackbarNotificator {
            override fun showSnackbar(snackbar: GlobalSnackbar, payload: com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload?) {
                snackbars += snackbar
            }
        }
        @Suppress("UNCHECKED_CAST")
        val middlewares = setOf(
            DeleteAccountMiddleware(repository, accounts),
            UpdateAccountMiddleware(repository, accounts) as Mw,
            NavigationMiddleware(notificator, router, LentaPayErrorTextFormatter(RuntimeEnvironment.getApplication())) as Mw,
        )
        model = AccountEditModel(middlewares, AppDispatchersImpl(), logger, AccountEditArguments("acc-1", "Card"))
        model.effect(AccountEditEffect.AccountUpdate.ChangeName("Groceries"))
        model.effect(AccountEditEffect.AccountUpdate.Update)
        return model
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun awaitOutcome(): AccountEditState = runBlocking {
        withTimeout(20_000) { while (opened.isEmpty() && snackbars.isEmpty()) delay(10) }
        model.store.stateFlow.value
    }

    @Test
    fun aRejectedNameStaysInTheFieldShowsTheErrorAndStaysOnTheScreen() {
        open(400, """{"code":"X","message":"Name is too long"}""")
        val state = awaitOutcome()

        assertEquals("Groceries", state.accountName)
        assertEquals(AccountEditState.LoadingState.Idle, state.loadingState)
        assertEquals(emptyList<Command>(), opened)
        assertEquals(1, snackbars.size)
        assertEquals(true, snackbars[0] is LentaPayGlobalSnackbar.ErrorMessage)
        assertEquals(true, runBlocking { accounts.inMemoryDataSharedFlow.first() }.isEmpty())
    }
}
