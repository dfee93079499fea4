package com.torletor.platform.netclient.calladapter

import java.util.Objects
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RestCallDelegate(
    private val delegate: Call<Any>,
) : Call<Any> {

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                callback.onResponse(this@RestCallDelegate, response)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onFailure(this@RestCallDelegate, t)
            }
        })
    }

    override fun execute(): Response<Any> = delegate.execute()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun clone(): RestCallDelegate = RestCallDelegate(Objects.requireNonNull(delegate.clone()))

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean = delegate.isCanceled
}
