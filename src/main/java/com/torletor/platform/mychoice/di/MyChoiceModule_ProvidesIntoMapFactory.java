/*
 * Re-exposes the value of MyChoiceModule_ProvidesMyChoiceApiFactory as a MyChoiceApi by delegating
 * each get() to it. Nothing is cached here, so every call reruns that factory's work.
 */
package com.torletor.platform.mychoice.di;

import com.torletor.platform.mychoice.MyChoiceApi;

import dagger.internal.Factory;

public final class MyChoiceModule_ProvidesIntoMapFactory implements Factory {
  public final MyChoiceModule_ProvidesMyChoiceApiFactory apiProvider;

  public MyChoiceModule_ProvidesIntoMapFactory(MyChoiceModule_ProvidesMyChoiceApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (MyChoiceApi) apiProvider.get();
  }
}
