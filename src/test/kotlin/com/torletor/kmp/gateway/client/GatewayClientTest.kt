package com.torletor.kmp.gateway.client

import com.torletor.kmp.gateway.GatewayErrorCode
import com.torletor.kmp.gateway.GatewayQuery
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkHandling
import com.torletor.kmp.network.NetworkRequestObserver
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.RedactedBody
import java.util.TreeMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GatewayClientTest {

    private val requests = mutableListOf<GatewayRequest>()
    private val handled = mutableListOf<NetworkHandling>()
    private var answer: NetworkResult = NetworkResult.Answered(NetworkResponse(200, TreeMap(), ByteArray(0)))
    private val client = GatewayClient(object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks(observers = listOf(object : NetworkRequestObserver {
            override fun onSend(url: String, headers: Map<String, String>, body: RedactedBody?) = Unit
            override fun onFinished(result: NetworkResult) = Unit
            override fun onHandled(handling: NetworkHandling) {
                handled += handling
            }
        }))

        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            requests += request
            return answer
        }
    }, Json)
    private val operation = GatewayOperation(HttpMethod.GET, "/stores/{storeId}/goods", "getStoreGoods", "GR")

    private fun call(status: Int, body: String): GatewayResult<Map<String, String>> = runBlocking {
        answer = NetworkResult.Answered(NetworkResponse(status, TreeMap(), body.encodeToByteArray()))
        client.execute(operation, decode = client.decoder(serializer<Map<String, String>>()))
    }

    private fun fault(status: Int, body: String) = (call(status, body) as GatewayResult.HttpError).fault

    @Test
    fun anOperationGoesOutWithEncodedPathAndRepeatedQueryAndComesBackDecoded() = runBlocking {
        answer = NetworkResult.Answered(NetworkResponse(200, TreeMap(), """{"id":"s1"}""".encodeToByteArray()))

        val result = client.execute(
            operation,
            path = listOf(GatewayParam("storeId", "a b/é", serializer<String>())),
            query = listOf(GatewayParam("ids", listOf("1", "2"), serializer()), GatewayParam("page", null as String?, serializer())),
            decode = client.decoder(serializer<Map<String, String>>()),
        )

        assertEquals(mapOf("id" to "s1"), (result as GatewayResult.Success).value)
        assertEquals("/stores/a%20b%2F%C3%A9/goods", requests.single().path)
        assertEquals(listOf(GatewayQuery.Item("ids", "1"), GatewayQuery.Item("ids", "2")), (requests.single().query as GatewayQuery.Items).items)
        assertEquals(listOf(NetworkHandling.Handled), handled)
    }

    @Test
    fun errorBodiesAreSortedIntoFaultKindsAndABadSuccessBodyIsUndecodable() {
        assertSame(NetworkFault.BlockedByWaf, fault(403, "<html>blocked</html>"))
        assertEquals("no access", (fault(403, """{"code":"PERMISSION_DENIED","message":"no access"}""") as NetworkFault.Unauthorized).message)
        assertEquals(GatewayErrorCode.PERMISSION_DENIED, (fault(409, """{"code":"PERMISSION_DENIED"}""") as NetworkFault.Gateway).fault.known)
        assertTrue(fault(409, """{"code":12,"message":"busy"}""") is NetworkFault.Monolith)
        assertSame(NetworkFault.BadRequest, fault(400, ""))
        assertSame(NetworkFault.NoResponse, fault(502, ""))

        assertTrue(call(200, "{") is GatewayResult.Undecodable)
        assertTrue(handled.last() is NetworkHandling.Failed)
    }
}
