/*
 * Creates a new B2BExitCookieParser on each get call with no dependencies; the B2B middleware
 * takes this type as its exit cookie parser.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.webview.authorizedb2b.B2BExitCookieParser;

import dagger.internal.Factory;

public final class AuthorizedB2BWebViewModule_AuthorizedB2BWebViewInteractorModule_ProvidesExitCookieParserFactory
    implements Factory {
  @Override
  public final Object get() {
    return new B2BExitCookieParser();
  }
}
