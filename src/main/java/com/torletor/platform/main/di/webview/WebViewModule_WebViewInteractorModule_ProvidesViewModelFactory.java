/*
 * Assembles a WebViewViewModel on each get() call from three parts: an interactor from another
 * provider, the router taken from the main-module dependencies, and a freshly created
 * WebViewMappers. No instance is kept between calls.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.webview.WebViewMappers;
import com.torletor.platform.main.webview.WebViewViewModel;
import com.torletor.platform.main.webview.mvi.WebViewInteractor;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WebViewModule_WebViewInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  public final Provider<WebViewInteractor> interactorProvider;

  public WebViewModule_WebViewInteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider, Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    WebViewInteractor interactor = interactorProvider.get();
    // Each view model gets its own mapper object, made directly here rather than obtained through
    // a provider.
    WebViewMappers mappers = new WebViewMappers();
    Router router = dependencies.getRouter();
    return new WebViewViewModel(interactor, router, mappers);
  }
}
