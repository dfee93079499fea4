/*
 * Builds the Centrifuge client Options from five injected providers, for use as a Dagger factory.
 * get resolves every provider and null-checks each result. It then fills a new Options with the
 * token the connection-token repository currently holds, a fixed client name and version, and a
 * WsAnonymousTokenGetter that shares the coroutine scope, dispatchers and both token repositories.
 * The static create method only forwards its providers to the constructor.
 */
package com.torletor.platform.websocket.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.websocket.repository.WsAnonymousTokenRepository;
import com.torletor.platform.websocket.repository.WsAnonymousTokenGetter;
import com.torletor.platform.websocket.token.WsConnectionTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.github.centrifugal.centrifuge.Options;

import kotlinx.coroutines.CoroutineScope;

public final class CoreWebSocketModule_ProvideCentrifugoOptionsFactory implements Factory {
    public final Provider<WsAnonymousTokenRepository> wsAnonymousTokenRepositoryProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<WsConnectionTokenRepository> wsConnectionTokenRepositoryProvider;
    public final Provider<AppVersion> appVersionProvider;
    public final Provider<CoroutineScope> coroutineScopeProvider;

    public CoreWebSocketModule_ProvideCentrifugoOptionsFactory(Provider<WsAnonymousTokenRepository> wsAnonymousTokenRepositoryProvider, Provider<AppDispatchers> dispatchersProvider, Provider<WsConnectionTokenRepository> wsConnectionTokenRepositoryProvider, Provider<AppVersion> appVersionProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.wsAnonymousTokenRepositoryProvider = wsAnonymousTokenRepositoryProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.wsConnectionTokenRepositoryProvider = wsConnectionTokenRepositoryProvider;
        this.appVersionProvider = appVersionProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public final Object get() {
        // All five providers are resolved before any check is made. Each getClass call below then
        // throws NullPointerException for a null result, and the AppVersion value is fetched and
        // checked too.
        WsAnonymousTokenRepository wsAnonymousTokenRepository = this.wsAnonymousTokenRepositoryProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        WsConnectionTokenRepository wsConnectionTokenRepository = this.wsConnectionTokenRepositoryProvider.get();
        AppVersion appVersion = this.appVersionProvider.get();
        CoroutineScope coroutineScope = this.coroutineScopeProvider.get();
        wsAnonymousTokenRepository.getClass();
        appDispatchers.getClass();
        wsConnectionTokenRepository.getClass();
        appVersion.getClass();
        coroutineScope.getClass();
        // A fresh Options is built on every get call.
        Options options = new Options();
        // The initial token is a snapshot of the anonymous token state's value at the moment get
        // runs. A later change to that state does not update the string stored in this Options, so
        // the token getter below is what the client can call for a newer token.
        options.setToken(wsConnectionTokenRepository.getAnonymousTokenState().getValue().getToken());
        options.setName("android_ws_client");
        options.setVersion("6.104.0");
        // The getter receives the same repository instances resolved above, so it works on the
        // same state that supplied the snapshot on the previous line.
        options.setTokenGetter(new WsAnonymousTokenGetter(coroutineScope, appDispatchers, wsAnonymousTokenRepository, wsConnectionTokenRepository));
        return options;
    }

  public static CoreWebSocketModule_ProvideCentrifugoOptionsFactory create(Provider<WsAnonymousTokenRepository> wsAnonymousTokenRepositoryProvider, Provider<AppDispatchers> dispatchersProvider, Provider<WsConnectionTokenRepository> wsConnectionTokenRepositoryProvider, Provider<AppVersion> appVersionProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new CoreWebSocketModule_ProvideCentrifugoOptionsFactory(wsAnonymousTokenRepositoryProvider, dispatchersProvider, wsConnectionTokenRepositoryProvider, appVersionProvider, coroutineScopeProvider);
  }
}
