/*
 * Runs one interceptor step: the service rewrites the request, it is logged and sent down the
 * chain, and the service sees the response before the same response object is returned.
 */
package spay.payment

import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class RequestProceedCoroutine(private val chain: RealInterceptorChain,
                              private val service: ApiService,
                              private val listener: RequestListener) {

    suspend fun run(): Response {
        val request = service.prepareRequest(chain.request())
        ApiCallHelper.logRequest(request)
        val response = chain.proceed(request)
        ApiCallHelper.isSuccessful(response)
        service.handleResponse(response)

        return response
    }
}
