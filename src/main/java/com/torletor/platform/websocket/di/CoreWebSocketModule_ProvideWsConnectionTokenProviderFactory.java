/*
 * Supplies the connection-token repository by constructing a new WsConnectionTokenRepositoryImpl,
 * which needs no dependencies, on each get call; create returns a new factory.
 */
package com.torletor.platform.websocket.di;

import com.torletor.platform.websocket.token.WsConnectionTokenRepositoryImpl;

import dagger.internal.Factory;

public final class CoreWebSocketModule_ProvideWsConnectionTokenProviderFactory implements Factory {
    @Override
    public final Object get() {
        return new WsConnectionTokenRepositoryImpl();
    }

  public static CoreWebSocketModule_ProvideWsConnectionTokenProviderFactory create() {
    return new CoreWebSocketModule_ProvideWsConnectionTokenProviderFactory();
  }
}
