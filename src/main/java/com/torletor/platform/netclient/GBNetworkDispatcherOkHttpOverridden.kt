package com.torletor.platform.netclient

import com.sdk.growthbook.network.NetworkDispatcher
import com.sdk.growthbook.utils.Resource
import com.sdk.growthbook.utils.SSEConnectionController
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GBNetworkDispatcherOkHttpOverridden(
    private val userAgent: String,
    private val client: OkHttpClient,
) : NetworkDispatcher {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun consumeGETRequest(
        request: String,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ): Job = scope.launch { execute(Request.Builder().url(request).get(), onSuccess, onError) }

    override fun consumeSSEConnection(
        url: String,
        sseController: SSEConnectionController?,
    ): Flow<Resource<String>> = emptyFlow()

    override fun consumePOSTRequest(
        url: String,
        bodyParams: Map<String, Any>,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val body = JSONObject(bodyParams).toString().toRequestBody("application/json".toMediaType())
        scope.launch { execute(Request.Builder().url(url).post(body), onSuccess, onError) }
    }

    private fun execute(builder: Request.Builder, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        try {
            client.newCall(builder.header("User-Agent", userAgent).build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (response.isSuccessful) onSuccess(text) else onError(IOException("HTTP ${response.code}"))
            }
        } catch (e: IOException) {
            onError(e)
        }
    }
}
