/*
 * Builds a new B2BCookieStore, which needs no dependencies, on every get() call; create() simply
 * returns a fresh factory instance.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.platform.main.webview.authorizedb2b.B2BCookieStore;

import dagger.internal.Factory;

public final class SessionTokenModule_ProvideB2BCookieStore$lentaonlineFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new B2BCookieStore();
    }

  public static SessionTokenModule_ProvideB2BCookieStore$lentaonlineFactory create() {
    return new SessionTokenModule_ProvideB2BCookieStore$lentaonlineFactory();
  }
}
