/*
 * Obtains the MyChoice API from the shared MyChoiceContainer singleton, initialising it with
 * freshly resolved dependencies on every get() call.
 */
package com.torletor.platform.mychoice.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.mychoice.MyChoiceApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyChoiceModule_ProvidesMyChoiceApiFactory implements Factory {
  public final Provider<MyChoiceDependencies> dependenciesProvider;

  public MyChoiceModule_ProvidesMyChoiceApiFactory(
      Provider<MyChoiceDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    MyChoiceDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = MyChoiceContainer.INSTANCE;
    // init precedes provide on every call, repeat calls included, so the container gets the
    // dependencies before it is asked for the API.
    container.init(dependencies);
    return (MyChoiceApi) container.provide();
  }
}
