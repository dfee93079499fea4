package com.torletor.platform.game

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.game.repository.GameRepository
import com.torletor.platform.main.error.MainErrorFormatter
import com.torletor.platform.main.game.mvi.GameInitMiddleware
import com.torletor.platform.main.home.mvi.effects.GameEffect
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.CustomerGamesApi
import org.openapitools.client.apis.LentoManiaGameApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@RunWith(RobolectricTestRunner::class)
class StartGameTest {

    private val requests = mutableListOf<String>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger

    private fun start(status: Int, body: String): List<GameEffect> = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(LentoManiaGameApi::class.java)
        val repository = GameRepository(api, stub<CustomerGamesApi>(), AppDispatchersImpl(), logger)
        val middleware = GameInitMiddleware(repository, MainErrorFormatter(RuntimeEnvironment.getApplication()))
        middleware(flowOf(GameEffect.Start("ignored"), GameEffect.Init("REF42")), flowOf(Unit)).toList()
    }

    @Test
    fun startingARoundSendsTheCodeAndOpensTheGameUrl() {
        val effects = start(200, """{"urlGameStart":"https://game.test/play?t=1"}""")

        assertEquals(listOf("""POST /game/start {"gameCode":"lenta_hb","refCode":"REF42"}"""), requests)
        assertEquals(listOf(GameEffect.Start("https://game.test/play?t=1")), effects)
    }

    @Test
    fun aRefusedRoundShowsTheServerMessage() {
        val effects = start(400, """{"code":"GAME_USED","message":"Игра уже сыграна","description":null,"nextTryAllowedAt":null,"class":null}""")

        assertEquals(listOf(GameEffect.Error("Игра уже сыграна")), effects)
    }
}
