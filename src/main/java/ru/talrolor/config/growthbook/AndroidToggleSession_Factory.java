/*
 * Builds AndroidToggleSession instances for Dagger from five injected providers: the toggle port,
 * the override source, GrowthBookExperimentsProvider, the deprecated-toggles session loader and a
 * CoroutineScope. The constructor and the static create method only store the providers. Nothing
 * is resolved until get() is called, so building the factory does not touch any of its
 * dependencies.
 */
package ru.talrolor.config.growthbook;

import com.torletor.kmp.toggle.api.kmp.ToggleOverride;
import com.torletor.kmp.toggle.api.platform.TogglePort;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
})
public final class AndroidToggleSession_Factory implements Factory<AndroidToggleSession> {
  public final Provider<TogglePort> togglePortProvider;

  public final Provider<ToggleOverride> toggleOverrideProvider;

  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  public final Provider<DeprecatedTogglesSessionLoader> deprecatedTogglesSessionLoaderProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public AndroidToggleSession_Factory(Provider<TogglePort> togglePortProvider,
      Provider<ToggleOverride> toggleOverrideProvider,
      Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider,
      Provider<DeprecatedTogglesSessionLoader> deprecatedTogglesSessionLoaderProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.togglePortProvider = togglePortProvider;
    this.toggleOverrideProvider = toggleOverrideProvider;
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
    this.deprecatedTogglesSessionLoaderProvider = deprecatedTogglesSessionLoaderProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AndroidToggleSession get() {
    // Each call resolves all five providers and returns a new AndroidToggleSession. Whether
    // sessions share dependencies depends on how each provider supplies its value. The arguments
    // are passed in the order the AndroidToggleSession constructor takes them.
    return new AndroidToggleSession(togglePortProvider.get(), toggleOverrideProvider.get(), growthBookExperimentsProvider.get(), deprecatedTogglesSessionLoaderProvider.get(), coroutineScopeProvider.get());
  }

  // Static entry point equivalent to the constructor, taking the providers in the same order as
  // the fields.
  public static AndroidToggleSession_Factory create(Provider<TogglePort> togglePortProvider, Provider<ToggleOverride> toggleOverrideProvider, Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider, Provider<DeprecatedTogglesSessionLoader> deprecatedTogglesSessionLoaderProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new AndroidToggleSession_Factory(togglePortProvider, toggleOverrideProvider, growthBookExperimentsProvider, deprecatedTogglesSessionLoaderProvider, coroutineScopeProvider);
  }
}
