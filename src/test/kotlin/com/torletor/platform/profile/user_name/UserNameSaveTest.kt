package com.torletor.platform.profile.user_name

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.platform.entity.user.User
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.user_name.mvi.NavigateMiddleware
import com.torletor.platform.profile.user_name.mvi.UserModifyMiddleware
import com.torletor.platform.profile.user_name.mvi.UserNameEffect
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.android.UserRepositoryApiGatewayImpl
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.create
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class UserNameSaveTest {

    private val requests = mutableListOf<String>()
    private val cached = mutableListOf<User>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), logger) { it() }
    private val anna = User(null, null, null, "Анна", "Петрова", 2, null, null, "a@example.com", 1, "79990000000", 1)
    private val models = mutableListOf<UserNameModel>()

    private val profile = """{"lastName":"Смирнова","firstName":"Анна","email":"a@example.com","emailConfirmed":true,"sex":"F",
        "cellularPhone":"79990000000","cellularPhoneConfirmed":true,"birthDate":"1990-01-01","buyerId":1,"crmClientNumber":"c1",
        "consentPreferences":{},"communicationConsents":{}}"""

    private fun save(name: String, surname: String, status: Int = 200) {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body((if (status == 200) profile else """{"code":"X","message":"failed"}""").toResponseBody("application/json".toMediaType())).build()
        }.build()
        val retrofit = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build()
        val cache = object : CachedUserRepository by stub() {
            override fun user() = anna
            override suspend fun update(user: User) { cached += user }
        }
        val gateway = UserRepositoryApiGatewayImpl(retrofit.create(), retrofit.create(), retrofit.create(), logger, cache, stub(), stub())
        val notificator = object : GlobalSnackbarNotificator by stub() {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload?) { snackbars += snackbar }
        }
        val model = UserNameModel(
            setOf(UserModifyMiddleware(gateway, notificator) { "failed" }, NavigateMiddleware(Router(buffer))),
            AppDispatchersImpl(), logger, UserNameArguments(null, anna),
        ).also { models += it }
        model.effect(UserNameEffect.Modify(name, surname))
        val deadline = System.currentTimeMillis() + 3_000
        while (buffer.pendingCommands.isEmpty() && snackbars.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun anUnchangedNameGoesBackWithoutARequestAndAnInvalidOneStays() {
        save("Анна", "Петрова")
        assertEquals(listOf(ProfileCommand.Back), buffer.pendingCommands.toList())
        buffer.pendingCommands.clear()

        save("Anna", "Петрова")
        save("А", "Петрова")
        assertEquals(emptyList<String>(), requests)
        assertTrue(buffer.pendingCommands.isEmpty())
    }

    @Test
    fun aRefusedSaveShowsTheErrorAndStaysOnTheScreen() {
        save("Анна", "Смирнова", status = 500)

        assertEquals(1, requests.size)
        assertEquals(listOf<GlobalSnackbar>(ProfileGlobalSnackbar.ProfileError("failed")), snackbars)
        assertTrue(buffer.pendingCommands.isEmpty())
        assertTrue(cached.isEmpty())
    }
}
