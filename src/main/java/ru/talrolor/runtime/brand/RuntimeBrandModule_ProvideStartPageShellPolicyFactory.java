/*
 * Builds a RetailBrandStartPageShellPolicy around the retail brand provider resolved on each
 * request.
 */
package ru.talrolor.runtime.brand;

import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.application.type.runtime.RetailBrandStartPageShellPolicy;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RuntimeBrandModule_ProvideStartPageShellPolicyFactory implements Factory {
  public final Provider<RetailBrandProvider> retailBrandProvider;

  public RuntimeBrandModule_ProvideStartPageShellPolicyFactory(
      Provider<RetailBrandProvider> retailBrandProvider) {
    this.retailBrandProvider = retailBrandProvider;
  }

  @Override
  public final Object get() {
    // A new policy is made on every call, and retailBrandProvider.get() is invoked each time. Two
    // calls can therefore wrap different brand provider instances if that provider does not cache.
    return new RetailBrandStartPageShellPolicy(retailBrandProvider.get());
  }

  /**
   * This forwards to the constructor, keeping the given provider.
   */
  public static RuntimeBrandModule_ProvideStartPageShellPolicyFactory create(Provider<RetailBrandProvider> retailBrandProvider) {
    return new RuntimeBrandModule_ProvideStartPageShellPolicyFactory(retailBrandProvider);
  }
}
