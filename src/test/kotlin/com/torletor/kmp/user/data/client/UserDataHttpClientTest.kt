package com.torletor.kmp.user.data.client

import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.user.data.api.kmp.UserDataErrorCategory
import com.torletor.kmp.user.data.api.kmp.UserDataResult
import com.torletor.kmp.user.data.api.kmp.UserOrderStatistics
import java.util.TreeMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class UserDataHttpClientTest {

    private val trace = "00-0af7651916cd43dd8448eb211c80319c-b7ad6b7169203331-01"
    private val paths = mutableListOf<String>()
    private var answer: NetworkResult = NetworkResult.Failed(NetworkFailureReason.UNKNOWN)
    private val client = UserDataHttpClient(object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            paths += request.path
            return answer
        }
    })

    private fun answered(status: Int, body: String) = NetworkResult.Answered(
        NetworkResponse(status, TreeMap(mapOf("traceparent" to listOf(trace))), body.encodeToByteArray()),
    )

    private fun failureOf(result: NetworkResult) = runBlocking {
        answer = result
        (client.loadOrderStatistics() as UserDataResult.Failure).error
    }

    @Test
    fun orderStatisticsLoadWithTheResponseTraceId() = runBlocking {
        answer = answered(200, """{"purchased":{"pickup":1,"delivery":3},"extra":true}""")

        assertEquals(
            UserDataResult.Success(UserOrderStatistics(purchasedDeliveryOrdersCount = 3, purchasedPickupOrdersCount = 1), "0af7651916cd43dd8448eb211c80319c"),
            client.loadOrderStatistics(),
        )
        assertEquals(listOf("/users/orders/statistics"), paths)
    }

    @Test
    fun eachFailureKindKeepsItsCategoryStatusAndBackendCode() {
        val server = failureOf(answered(500, """{"code":"E42","message":"down"}"""))
        assertEquals(listOf(UserDataErrorCategory.HTTP, 500, "E42"), listOf(server.category, server.httpStatus, server.backend?.code))

        val broken = failureOf(answered(200, """{"purchased":{"pickup":1}}"""))
        assertEquals(listOf(UserDataErrorCategory.INVALID_RESPONSE, 200), listOf(broken.category, broken.httpStatus))

        assertEquals(UserDataErrorCategory.TIMEOUT, failureOf(NetworkResult.Failed(NetworkFailureReason.TIMEOUT)).category)
        assertEquals(UserDataErrorCategory.WAF, failureOf(NetworkResult.BlockedByWaf(NetworkResponse(403, TreeMap(), ByteArray(0)))).category)
    }
}
