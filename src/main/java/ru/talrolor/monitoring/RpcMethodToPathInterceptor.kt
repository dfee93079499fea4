/*
 * Appends the RPC method name as an extra path segment for the two RPC endpoints and leaves other
 * paths unchanged. For /jrpc the name comes from the JSON body. For /api/rest/ it comes from the
 * x-mob-method header, or else from the query. A fallback name is used when none is found.
 */
package ru.talrolor.monitoring

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Group 1 captures the alphanumeric value of a "method" or "Method" JSON key.
 */
internal val findMethodRegex = Regex("[mM]ethod\":\"([a-zA-Z\\d]+)\"")

class RpcMethodToPathInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val url = request.url
        val encodedPath = url.encodedPath

        val foundMethodName: String?

        if (encodedPath == "/jrpc") {
            // Any failure writing or reading the body gives the fallback, so /jrpc with body
            // {"method":"getUser"} becomes /jrpc/getUser and one without a match becomes
            // /jrpc/unknownJrpc.
            foundMethodName = try {
                val requestJsonBuffer = Buffer()
                request.body?.writeTo(requestJsonBuffer)
                val requestJsonString = requestJsonBuffer.readUtf8()
                findMethodRegex.find(requestJsonString)?.groups?.get(1)?.value
            } catch (t: Throwable) {
                null
            } ?: "unknownJrpc"

        } else if (encodedPath == "/api/rest/") {
            val restMethodNameFromHeader: String? = request.headers["x-mob-method"]

            // The header wins over the query; the query is searched with the same regex, so it
            // only matches text containing the quoted JSON form.
            foundMethodName = restMethodNameFromHeader ?: try {
                findMethodRegex.find(url.query ?: "")?.groups?.get(1)?.value
            } catch (t: Throwable) {
                null
            } ?: "unknownRest"
        } else {
            foundMethodName = null
        }

        val builder = request.newBuilder()
        // Paths are matched exactly, so every other path, including /jrpc/, is sent unchanged.
        if (foundMethodName != null) {
            val newUrl = url
                .newBuilder()
                .addPathSegment(foundMethodName)
                .build()
            builder.url(newUrl)
        }

        return chain.proceed(builder.build())
    }

}
