/*
 * Creates a new B2BCookieStore on each get call with no dependencies; the B2B middleware takes
 * this type as its cookie store.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.webview.authorizedb2b.B2BCookieStore;

import dagger.internal.Factory;

public final class AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesCookieStoreFactory
    implements Factory {
  @Override
  public final Object get() {
    return new B2BCookieStore();
  }
}
