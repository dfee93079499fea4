/*
 * Creates the runtime brand context data source from three values resolved at request time: the
 * application coroutine scope, the current Brand and the application type. Every get() call builds
 * a new data source.
 */
package ru.talrolor.runtime.brand;

import com.torletor.kmp.brand.api.kmp.Brand;
import com.torletor.platform.application.type.ApplicationType;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;

public final class RuntimeBrandModule_ProvideRuntimeBrandContextDataSourceFactory implements Factory {
  public final Provider<CoroutineScope> applicationScopeProvider;

  public final Provider<Brand> brandProvider;

  /**
   * Declared as a raw Provider, so nothing checks at compile time what it yields; get() casts the
   * result to ApplicationType.
   */
  public final Provider applicationTypeProvider;

  public RuntimeBrandModule_ProvideRuntimeBrandContextDataSourceFactory(
      Provider applicationScopeProvider, Provider brandProvider,
      Provider applicationTypeProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.brandProvider = brandProvider;
    this.applicationTypeProvider = applicationTypeProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the scope, brand and application type providers
    // are queried in that order. If the third provider returns something other than an
    // ApplicationType, the cast throws ClassCastException before the data source is built.
    return new RuntimeBrandContextDataSource(applicationScopeProvider.get(), brandProvider.get(),
        (ApplicationType) applicationTypeProvider.get());
  }

  public static RuntimeBrandModule_ProvideRuntimeBrandContextDataSourceFactory create(Provider applicationScopeProvider, Provider brandProvider, Provider applicationTypeProvider) {
    return new RuntimeBrandModule_ProvideRuntimeBrandContextDataSourceFactory(applicationScopeProvider, brandProvider, applicationTypeProvider);
  }
}
