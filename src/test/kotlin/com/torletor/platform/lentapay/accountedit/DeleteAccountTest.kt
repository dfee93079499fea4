package com.torletor.platform.lentapay.accountedit

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState
import com.torletor.platform.lentapay.accountedit.mvi.midleware.DeleteAccountMiddleware
import com.torletor.platform.lentapay.android.repository.LentaPayNetworkRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.openapitools.client.apis.LentaPayApi
import org.openapitools.client.infrastructure.Serializer
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

class DeleteAccountTest {

    private val accounts = AccountsListRepository()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger

    private fun delete(status: Int, body: String): List<AccountEditEffect> = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(LentaPayApi::class.java)
        val middleware = DeleteAccountMiddleware(LentaPayNetworkRepository(api, AppDispatchersImpl(), logger), accounts)
        middleware(flowOf(AccountEditEffect.AccountDelete.Delete), flowOf(AccountEditState("acc-1", "Card", "Card", AccountEditState.LoadingState.Delete, false))).toList()
    }

    @Test
    fun aFailedDeletionKeepsTheListAndShowsTheError() {
        val effects = delete(500, """{"code":"X","message":"failed"}""")

        assertTrue(runBlocking { accounts.inMemoryDataSharedFlow.first() }.isEmpty())
        assertTrue(effects[0] is AccountEditEffect.AccountDelete.Error)
        assertTrue(effects[1] is AccountEditEffect.Navigation.ShowError)
        assertEquals(2, effects.size)
    }
}
