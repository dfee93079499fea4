/*
 * Exposes the authorized B2B web view subcomponent factory: get returns the object from the main
 * component's factoryProvider cast to AuthorizedB2BWebViewSubComponent.Factory, so a mismatched
 * type fails there with ClassCastException.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.DaggerMainComponent$MainComponentImpl$3;

import dagger.internal.Factory;

public final class AuthorizedB2BWebViewModule_ProvidesAuthorizedB2BWebViewComponentFactoryFactory
    implements Factory {
  public final DaggerMainComponent$MainComponentImpl$3 factoryProvider;

  public AuthorizedB2BWebViewModule_ProvidesAuthorizedB2BWebViewComponentFactoryFactory(
      AuthorizedB2BWebViewModule module,
      DaggerMainComponent$MainComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (AuthorizedB2BWebViewModule.AuthorizedB2BWebViewSubComponent.Factory) factoryProvider.get();
  }
}
