/*
 * Creates the main feature's error text formatter from the Android context held in
 * MainDependencies, building a new MainErrorFormatter on every get call.
 */
package com.torletor.platform.main.di.error;

import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.error.MainErrorFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import java.util.Objects;

public final class MainErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory
    implements Factory {
  public final InstanceFactory mainDependenciesProvider;

  public MainErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory(
      InstanceFactory mainDependenciesProvider) {
    this.mainDependenciesProvider = mainDependenciesProvider;
  }

  @Override
  public final Object get() {
    MainDependencies mainDependencies = (MainDependencies) mainDependenciesProvider.get();
    // Objects.requireNonNull throws NullPointerException if the dependencies return no context, so
    // a missing context fails here, when the formatter is requested.
    return new MainErrorFormatter(Objects.requireNonNull(mainDependencies.getContext()));
  }
}
