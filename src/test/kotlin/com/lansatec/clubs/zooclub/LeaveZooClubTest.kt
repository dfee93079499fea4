package com.lansatec.clubs.zooclub

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepositoryImpl
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics
import com.lansatec.clubs.zooclub.mvi.middleware.LeaveClubMiddleware
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.UsersApi
import org.openapitools.client.apis.UsersClubsApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaveZooClubTest {

    private val requests = mutableListOf<String>()
    private val events = mutableListOf<String>()
    private val zooMembership = mutableListOf<Boolean>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ZooClubAnalytics::class.java)) { _, m, args ->
        events += m.name + args.orEmpty().toList()
        null
    } as ZooClubAnalytics
    private val cache = object : CachedClubsRepository by stub<CachedClubsRepository>() {
        override suspend fun changeZooClubStatus(isJoined: Boolean) { zooMembership += isJoined }
    }

    private fun leave(status: Int, body: String): List<ZooClubEffect> = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val retrofit = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build()
        val repository = ClubsNetworkRepositoryImpl(
            retrofit.create(UsersClubsApi::class.java), retrofit.create(UsersApi::class.java), logger, cache,
            stub<TogglesRepository>(), stub<PreferencesApi>("Stage"),
        )
        val middleware = LeaveClubMiddleware(repository, cache, analytics, ClubsErrorTextFormatter(RuntimeEnvironment.getApplication()))
        middleware(flowOf(ZooClubEffect.LeavingProcess.Leave), emptyFlow<ZooClubState>()).toList()
    }

    @Test
    fun aFailedLeaveKeepsTheMembershipSkipsTheReloadAndReportsTheServerMessage() {
        val effects = leave(500, """{"code":"X","message":"segment failed"}""")

        assertTrue(zooMembership.isEmpty())
        assertEquals(1, effects.size)
        assertTrue(effects[0] is ZooClubEffect.LeavingProcess.Failed)
        assertEquals(1, events.size)
        assertTrue(events[0], events[0].startsWith("clubZooExitError[") && events[0].endsWith(", segment failed]"))
    }
}
