/*
 * One factory class serves two bindings, chosen by classId. The one-argument constructor sets it
 * to 0, and get() then wraps a RateAndroidNavigation in a RateNavigator. The constructor taking a
 * CoreErrorModule sets it to 1, and get() then builds an AndroidConnectivitySnapshotProvider from
 * a Context. In that second case, androidNavigationProvider supplies a Context, and the module
 * argument is not stored.
 */
package com.torletor.platform.rate.di;

import android.content.Context;

import com.lansatec.core.error.android.analytics.AndroidConnectivitySnapshotProvider;
import com.lansatec.core.error.android.di.CoreErrorModule;
import com.torletor.platform.rate.RateNavigator;
import com.torletor.platform.rate.api.RateAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateNavigatorModule_ProvideRateNavigatorFactory implements Factory {
  // 0 provides a RateNavigator, 1 provides an AndroidConnectivitySnapshotProvider.
  public final int classId;

  public final Provider androidNavigationProvider;

  public RateNavigatorModule_ProvideRateNavigatorFactory(Provider androidNavigationProvider) {
    classId = 0;
    this.androidNavigationProvider = androidNavigationProvider;
  }

  public RateNavigatorModule_ProvideRateNavigatorFactory(CoreErrorModule module,
      Provider androidNavigationProvider) {
    classId = 1;
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public Object get() {
    // Any classId other than 0 takes the default branch; the constructors assign only 0 or 1.
    switch (classId) {
      case 0: {
        RateAndroidNavigation androidNavigation = (RateAndroidNavigation) androidNavigationProvider.get();
        return new RateNavigator(androidNavigation);
      }
      default: {
        // The raw provider is cast here, so a provider of the wrong type fails with a
        // ClassCastException at this point, not at construction.
        Context context = (Context) androidNavigationProvider.get();
        return new AndroidConnectivitySnapshotProvider(context);
      }
    }
  }
}
