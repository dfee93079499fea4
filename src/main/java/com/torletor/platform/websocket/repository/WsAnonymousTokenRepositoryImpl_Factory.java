/*
 * Builds a WsAnonymousTokenRepositoryImpl from a WebSocketApi, the app dispatchers and a logger.
 * Each of these is resolved from its provider every time get runs, so each call yields a new
 * repository instance.
 */
package com.torletor.platform.websocket.repository;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.WebSocketApi;

public final class WsAnonymousTokenRepositoryImpl_Factory implements Factory {
    public final Provider<WebSocketApi> webSocketApiProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<LentaLogger> loggerProvider;

    /**
     * Parameters come logger first, then the API and dispatcher providers as raw types. Callers of
     * create must keep that order, since a mismatch only surfaces as a ClassCastException in get.
     */
    public WsAnonymousTokenRepositoryImpl_Factory(Provider<LentaLogger> loggerProvider, Provider webSocketApiProvider, Provider dispatchersProvider) {
        this.webSocketApiProvider = webSocketApiProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        WebSocketApi webSocketApi = this.webSocketApiProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        return new WsAnonymousTokenRepositoryImpl(webSocketApi, appDispatchers, lentaLogger);
    }

  public static WsAnonymousTokenRepositoryImpl_Factory create(Provider<LentaLogger> loggerProvider, Provider webSocketApiProvider, Provider dispatchersProvider) {
    return new WsAnonymousTokenRepositoryImpl_Factory(loggerProvider, webSocketApiProvider, dispatchersProvider);
  }
}
