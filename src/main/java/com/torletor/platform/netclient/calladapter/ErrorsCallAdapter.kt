/*
 * Decorates each Retrofit Call with an error-handling Call picked by the API type, then hands the
 * wrapped Call to the next adapter in the chain. The caller therefore receives whatever return
 * type that delegate adapter produces.
 */
package com.torletor.platform.netclient.calladapter

import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.SessionInvalidationRequester
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class ErrorsCallAdapter(
    private val delegateAdapter: CallAdapter<Any, Call<Any>>,
    private val apiType: ApiType,
    private val sessionInvalidationRequester: SessionInvalidationRequester,
) : CallAdapter<Any, Any> {
    override fun responseType(): Type = delegateAdapter.responseType()

    /**
     * The wrapper goes in before the delegate adapts the call, so the delegate's result sees its
     * errors. Only the JRPC branch gets the session invalidation requester.
     */
    override fun adapt(call: Call<Any>): Any =
        when (apiType) {
            ApiType.JRPC ->
                delegateAdapter.adapt(JrpcErrorHandler(call, sessionInvalidationRequester))
            ApiType.REST ->
                delegateAdapter.adapt(RestCallDelegate(call))
        }
}
