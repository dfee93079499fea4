/*
 * Dagger factory that builds a GrowthBookToggleEvaluator around a GrowthBookExperimentsProvider.
 * Create only stores the provider, and each get() resolves it and returns a new evaluator.
 */
package ru.talrolor.config.growthbook;

import com.torletor.platform.toggle.GrowthBookExperimentsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
})
public final class GrowthBookToggleEvaluator_Factory implements Factory<GrowthBookToggleEvaluator> {
  public final Provider<GrowthBookExperimentsProvider> providerProvider;

  public GrowthBookToggleEvaluator_Factory(
      Provider<GrowthBookExperimentsProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GrowthBookToggleEvaluator get() {
    // The provider is resolved here rather than in the constructor, so the lookup waits until an
    // evaluator is actually requested.
    return new GrowthBookToggleEvaluator(providerProvider.get());
  }

  public static GrowthBookToggleEvaluator_Factory create(Provider<GrowthBookExperimentsProvider> providerProvider) {
    return new GrowthBookToggleEvaluator_Factory(providerProvider);
  }
}
