/*
 * Retrofit call-adapter factory that claims only service methods returning Call<T>. For those it
 * asks Retrofit for the next adapter after itself and wraps it in ErrorsCallAdapter, using the
 * factory's API type and session invalidation requester.
 */
package com.torletor.platform.netclient.calladapter

import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.SessionInvalidationRequester
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ErrorsCallAdapterFactory(
    private val apiType: ApiType,
    private val sessionInvalidationRequester: SessionInvalidationRequester,
) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // only Call<T> return types with a single type argument are handled
        if (getRawType(returnType) != Call::class.java
            || returnType !is ParameterizedType
            || returnType.actualTypeArguments.size != 1
        ) {
            // Returning null tells Retrofit this factory declines the method, so the other
            // registered factories get a chance at it.
            return null
        }
        // nextCallAdapter passes this factory as the one to skip, so the lookup cannot return this
        // factory again and recurse. The cast is unchecked because Retrofit returns a wildcard
        // adapter type.
        @Suppress("UNCHECKED_CAST")
        val delegateAdapter = retrofit.nextCallAdapter(
            this,
            returnType,
            annotations
        ) as CallAdapter<Any, Call<Any>>

        // Each matching service method gets its own adapter instance. The instance keeps the
        // delegate found for that method's return type and annotations.
        return ErrorsCallAdapter(delegateAdapter, apiType, sessionInvalidationRequester)
    }
}
