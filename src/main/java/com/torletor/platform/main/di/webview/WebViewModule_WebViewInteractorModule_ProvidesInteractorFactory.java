/*
 * Builds a WebViewModel on each get() call from the main-module dependencies and the screen's
 * WebViewArguments. It wires in a one-element middleware set holding a WebViewAnalyticsMiddleware
 * fed by the game analytics. Nothing is cached here, so every call yields a new model.
 */
package com.torletor.platform.main.di.webview;

import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.webview.WebViewArguments;
import com.torletor.platform.main.webview.mvi.WebViewModel;
import com.torletor.platform.main.webview.mvi.middleware.WebViewAnalyticsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;

public final class WebViewModule_WebViewInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<MainDependencies> dependenciesProvider;

  /**
   * Wraps already-built arguments; get() casts its value to WebViewArguments, so any other stored
   * object fails with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public WebViewModule_WebViewInteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    MainDependencies dependencies = dependenciesProvider.get();
    WebViewArguments arguments = (WebViewArguments) argumentsProvider.get();
    return new WebViewModel(
        (java.util.Set) SetsKt.setOf(new WebViewAnalyticsMiddleware(dependencies.getGameAnalytics())),
        arguments, dependencies.getDispatchers(), dependencies.getLogger());
  }
}
