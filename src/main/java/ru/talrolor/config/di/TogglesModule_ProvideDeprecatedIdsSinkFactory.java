/*
 * Supplies a DeprecatedIdsSink that forwards to replaceDeprecatedIds on a
 * GrowthBookExperimentsProvider, with create() as a static shortcut to the constructor.
 */
package ru.talrolor.config.di;

import com.torletor.platform.toggle.GrowthBookExperimentsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.growthbook.DeprecatedIdsSink;

public final class TogglesModule_ProvideDeprecatedIdsSinkFactory implements Factory {
  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  public TogglesModule_ProvideDeprecatedIdsSinkFactory(TogglesModule module,
      Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider) {
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
  }

  @Override
  public final Object get() {
    // The method reference evaluates its receiver immediately, so the experiments provider is
    // resolved here and the sink stays bound to that one object. A null receiver fails at this
    // line with NullPointerException rather than later, when the sink is used.
    DeprecatedIdsSink sink = growthBookExperimentsProvider.get()::replaceDeprecatedIds;
    return sink;
  }

  public static TogglesModule_ProvideDeprecatedIdsSinkFactory create(TogglesModule module, Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider) {
    return new TogglesModule_ProvideDeprecatedIdsSinkFactory(module, growthBookExperimentsProvider);
  }
}
