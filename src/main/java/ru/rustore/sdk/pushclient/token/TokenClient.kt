/*
 * Calls a push service's HTTP API for one project to get a new push token for an auth token and to
 * invalidate a push token. Both methods follow the same path: build a JSON body, build the URL
 * from the host provider and project id, run the call with suspension via await, read the body on
 * the IO dispatcher, and map the outcome to a Result. An error payload in the body is checked
 * before the HTTP status.
 */
package ru.rustore.sdk.pushclient.token

import com.vk.push.common.HostInfoProvider
import com.vk.push.common.clientid.ClientId
import com.vk.push.core.network.exception.VkpnsRequestException
import com.vk.push.core.network.exception.VkpnsRequestWithErrorBodyException
import com.vk.push.core.network.utils.await
import com.vk.push.core.network.utils.hasErrorBody
import com.vk.push.core.network.utils.parseErrorResponse
import com.vk.push.core.network.utils.toJsonRequestBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import org.json.JSONObject
import ru.rustore.sdk.pushclient.model.NewTokenResult

internal class TokenClient(
    private val client: OkHttpClient,
    private val projectId: String,
    private val hostInfo: HostInfoProvider
) {
    suspend fun fetchToken(
        token: String,
        clientId: ClientId?
    ): Result<NewTokenResult> {
        // Building the request is not guarded: its errors propagate to the caller.
        val requestBody = JSONObject()
            .put("auth_token", token)
            .putOpt("client_id", clientId?.clientIdValue)
            .putOpt("client_id_type", clientId?.clientIdType)
            .toString()
            .toJsonRequestBody()
        val url = HttpUrl.Builder()
            .scheme(hostInfo.scheme)
            .host(hostInfo.host)
            .apply { hostInfo.port?.let { port(it) } }
            .addPathSegments("v1/projects")
            .addPathSegment(projectId)
            .addPathSegment("token:new")
            .build()
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // A new call is built each time, since an OkHttp call can run only once; false marks it as
        // not a web socket call.
        val call = RealCall(client, request, false)
        return try {
            val response = call.await()
            // Reading the body blocks, so it runs on the IO dispatcher; a missing body becomes an
            // empty string.
            val body = withContext(Dispatchers.IO) { response.body?.string().orEmpty() }
            // Because this check comes first, even a 2xx response whose body holds an error
            // payload becomes a failure.
            if (body.hasErrorBody()) {
                val error = body.parseErrorResponse()
                Result.failure(VkpnsRequestWithErrorBodyException(error.toString(), error.code))
            } else if (response.isSuccessful) {
                // A body that is not JSON or has no "token" field throws here, and the catch below
                // turns that into a failure.
                val new = JSONObject(body).getString("token")
                Result.success(NewTokenResult(new))
            } else {
                // Reached only for a non-2xx status with no recognised error payload.
                Result.failure(VkpnsRequestException(response.message, response.code))
            }
        } catch (exception: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the general catch below.
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    suspend fun invalidateToken(
        token: String
    ): Result<Unit> {
        // Building the request is not guarded: its errors propagate to the caller.
        val requestBody = JSONObject()
            .put("token", token)
            .toString()
            .toJsonRequestBody()
        val url = HttpUrl.Builder()
            .scheme(hostInfo.scheme)
            .host(hostInfo.host)
            .apply { hostInfo.port?.let { port(it) } }
            .addPathSegments("v1/projects")
            .addPathSegment(projectId)
            .addPathSegment("token:invalidate")
            .build()
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        val call = RealCall(client, request, false)
        return try {
            val response = call.await()
            val body = withContext(Dispatchers.IO) { response.body?.string().orEmpty() }
            if (body.hasErrorBody()) {
                val error = body.parseErrorResponse()
                Result.failure(VkpnsRequestWithErrorBodyException(error.toString(), error.code))
            } else if (response.isSuccessful) {
                // On success the response body is not read for data.
                Result.success(Unit)
            } else {
                Result.failure(VkpnsRequestException(response.message, response.code))
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
