package com.lansatec.clubs.zooclub

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepositoryImpl
import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.mvi.middleware.joining.PetInfoSubmissionMiddleware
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZooClubPetInfoTest {

    private val requests = mutableListOf<String>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger

    private fun answer(hasPet: Boolean, status: Int, body: String): List<ZooClubEffect> = runBlocking {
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
            retrofit.create(UsersClubsApi::class.java), retrofit.create(UsersApi::class.java), logger, stub<CachedClubsRepository>(),
            stub<TogglesRepository>(), stub<PreferencesApi>("Stage"),
        )
        PetInfoSubmissionMiddleware(repository)(flowOf(ZooClubEffect.JoiningProcess.PetInfoSubmission.Submit(hasPet)), emptyFlow<ZooClubState>()).toList()
    }

    @Test
    fun aFailedSaveReportsTheError() {
        val failed = answer(true, 500, """{"code":"X","message":"profile locked"}""")
        assertEquals(1, failed.size)
        assertTrue(failed[0] is ZooClubEffect.JoiningProcess.PetInfoSubmission.Failed)
    }
}
