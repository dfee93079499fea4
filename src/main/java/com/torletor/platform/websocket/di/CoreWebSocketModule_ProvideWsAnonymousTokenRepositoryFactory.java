/*
 * Exposes the WsAnonymousTokenRepositoryImpl built by the wrapped raw provider as this factory's
 * value, without adding any construction logic of its own.
 */
package com.torletor.platform.websocket.di;

import com.torletor.platform.websocket.repository.WsAnonymousTokenRepositoryImpl;
import dagger.internal.Provider;
import com.torletor.platform.websocket.repository.WsAnonymousTokenRepositoryImpl_Factory;

import dagger.internal.Factory;

public final class CoreWebSocketModule_ProvideWsAnonymousTokenRepositoryFactory implements Factory {
    public final Provider implProvider;

    public CoreWebSocketModule_ProvideWsAnonymousTokenRepositoryFactory(Provider wsAnonymousTokenRepositoryImpl_Factory) {
        this.implProvider = wsAnonymousTokenRepositoryImpl_Factory;
    }

    @Override
    public final Object get() {
        // The provider is raw, so this cast is the only type check. A provider yielding another
        // type fails here with ClassCastException, while a null passes through unchanged.
        return (WsAnonymousTokenRepositoryImpl) this.implProvider.get();
    }

  public static CoreWebSocketModule_ProvideWsAnonymousTokenRepositoryFactory create(Provider wsAnonymousTokenRepositoryImpl_Factory) {
    return new CoreWebSocketModule_ProvideWsAnonymousTokenRepositoryFactory(wsAnonymousTokenRepositoryImpl_Factory);
  }
}
