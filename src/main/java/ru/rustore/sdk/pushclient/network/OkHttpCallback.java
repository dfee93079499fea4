/*
 * Bridges OkHttp's callback-style calls into a suspended coroutine. Each call outcome, whether a
 * failure or a response, is turned into an engine outcome and used to resume the continuation. A
 * failed call becomes an outcome built from the exception and the call. A response becomes an
 * answered outcome holding the status code, the headers and the whole body, which are read and
 * closed on the callback thread. Both callback methods read the field as the continuation given to
 * the one-argument constructor.
 */
package ru.rustore.sdk.pushclient.network;

import com.torletor.kmp.network.EngineOutcome;
import com.torletor.kmp.network.NetworkResponse;
import com.torletor.kmp.network.okhttp.OkHttpNetworkEngineKt;
import com.vk.push.common.Logger;
import com.vk.push.core.domain.usecase.CheckHostsAvailabilityUseCase;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import kotlin.io.CloseableKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.internal.ContextScope;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpCallback implements Callback {
    // holds a logger when built with the three-argument constructor, otherwise the continuation to resume
    public final Object continuation;

    public OkHttpCallback(ContextScope scope, CheckHostsAvailabilityUseCase checkHostsAvailabilityUseCase, Logger logger) {
        this.continuation = logger.createLogger(this);
    }

    public OkHttpCallback(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        ((CancellableContinuationImpl) this.continuation).resumeWith(OkHttpNetworkEngineKt.toOutcome(e, call));
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.continuation;
        Object obj;
        try {
            try {
                Response networkResponse = response.networkResponse();
                ResponseBody body = response.body();
                // Headers come from the network response when there is one, otherwise from the
                // response itself. A missing body gives an empty byte array rather than null.
                obj = new EngineOutcome.Answered(new NetworkResponse(response.code(),
                        (TreeMap<String, List<String>>) (networkResponse != null ? networkResponse.headers() : response.headers()).toMultimap(),
                        body != null ? body.bytes() : new byte[0]));
            } catch (Throwable th) {
                // If building the outcome throws, the response is closed with that throwable kept
                // as the primary one and then rethrown. On success the response is closed just
                // below.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            response.close();
        } catch (Throwable th2) {
            // Any throwable, whether from reading the body or from closing the response, is mapped
            // to an outcome instead of escaping, so the continuation is still resumed.
            obj = OkHttpNetworkEngineKt.toOutcome(th2, call);
        }
        continuation.resumeWith(obj);
    }
}
