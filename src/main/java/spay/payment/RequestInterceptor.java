/*
 * OkHttp interceptor that handles each request by running RequestProceedCoroutine with the chain,
 * service and listener on the default IO scheduler. The calling network thread blocks until that
 * coroutine yields the Response.
 */
package spay.payment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class RequestInterceptor implements Interceptor {
    public final RequestService service;
    public final ResponseListener listener;

    public RequestInterceptor(RequestService requestService, ResponseListener responseListener) {
        this.service = requestService;
        this.listener = responseListener;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        // Assumes OkHttp passes its own RealInterceptorChain implementation.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        return (Response) BuildersKt.runBlockingK(DefaultIoScheduler.INSTANCE, new RequestProceedCoroutine(realInterceptorChain, this.service, this.listener, null));
    }
}
