/*
 * Exposes the FrontendFeaturesRepositoryImpl supplied by implProvider under the binding this
 * factory serves, returned as is with no wrapper. When implProvider is scoped, the session loader
 * and the repository binding can therefore be one object, and create() only forwards to the
 * constructor.
 */
package ru.talrolor.config.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.growthbook.FrontendFeaturesRepositoryImpl;

public final class TogglesModule_ProvideDeprecatedTogglesSessionLoaderFactory implements Factory {
  public final Provider<FrontendFeaturesRepositoryImpl> implProvider;

  public TogglesModule_ProvideDeprecatedTogglesSessionLoaderFactory(TogglesModule module,
      Provider<FrontendFeaturesRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    return implProvider.get();
  }

  public static TogglesModule_ProvideDeprecatedTogglesSessionLoaderFactory create(TogglesModule module, Provider<FrontendFeaturesRepositoryImpl> implProvider) {
    return new TogglesModule_ProvideDeprecatedTogglesSessionLoaderFactory(module, implProvider);
  }
}
