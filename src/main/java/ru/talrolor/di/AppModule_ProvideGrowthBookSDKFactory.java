/*
 * Exposes the GrowthBookSDK instance held by the experiments provider, so code that needs the SDK
 * directly receives whatever getGrowthBookInstance returns.
 */
package ru.talrolor.di;

import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.sdk.growthbook.GrowthBookSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideGrowthBookSDKFactory implements Factory {
  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  public AppModule_ProvideGrowthBookSDKFactory(
      Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider) {
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
  }

  @Override
  public final Object get() {
    // The provider is fetched and asked for its instance on every get(); a null instance makes
    // checkNotNullFromProvides throw NullPointerException.
    GrowthBookSDK growthBookInstance = growthBookExperimentsProvider.get().getGrowthBookInstance();
    return Preconditions.checkNotNullFromProvides(growthBookInstance);
  }

  public static AppModule_ProvideGrowthBookSDKFactory create(Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider) {
    return new AppModule_ProvideGrowthBookSDKFactory(growthBookExperimentsProvider);
  }
}
