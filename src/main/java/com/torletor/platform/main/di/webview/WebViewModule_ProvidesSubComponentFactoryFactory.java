/*
 * Exposes the web view subcomponent factory: get returns what the main component's factoryProvider
 * yields, cast to DaggerMainComponent$WebViewSubComponentFactory, so a result of another type
 * fails there with ClassCastException.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.DaggerMainComponent$MainComponentImpl$2;
import com.torletor.platform.main.di.DaggerMainComponent$WebViewSubComponentFactory;

import dagger.internal.Factory;

public final class WebViewModule_ProvidesSubComponentFactoryFactory
    implements Factory {
  public final DaggerMainComponent$MainComponentImpl$2 factoryProvider;

  public WebViewModule_ProvidesSubComponentFactoryFactory(
      DaggerMainComponent$MainComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerMainComponent$WebViewSubComponentFactory) factoryProvider.get();
  }
}
