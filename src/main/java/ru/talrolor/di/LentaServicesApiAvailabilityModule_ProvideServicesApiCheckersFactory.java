/*
 * Builds a map from each services API type to a checker that can report whether that API is
 * usable, for Dagger to inject. Each get() call reads the application and the EMUI data source
 * from their providers and creates three new checkers, so no checker instance is shared between
 * calls. The keys are GOOGLE_PLAY, MOBILE_SERVICES and HMS.
 */
package ru.talrolor.di;

import android.app.Application;

import com.lansatec.core.services.api.ServicesApiType;
import com.lansatec.core.services.api.google.GoogleApiAvailabilityChecker;
import com.lansatec.core.services.api.huawei.EmuiDataSource;
import com.lansatec.core.services.api.huawei.HuaweiApiAvailabilityChecker;
import com.lansatec.core.services.api.huawei.HuaweiEmui10ApiAvailabilityChecker;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LentaServicesApiAvailabilityModule_ProvideServicesApiCheckersFactory implements Factory {
  /**
   * Both providers are read on every get(); this factory keeps no resolved values of its own.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<EmuiDataSource> emuiDataSourceProvider;

  public LentaServicesApiAvailabilityModule_ProvideServicesApiCheckersFactory(
      Provider<Application> applicationProvider,
      Provider emuiDataSourceProvider) {
    this.applicationProvider = applicationProvider;
    this.emuiDataSourceProvider = emuiDataSourceProvider;
  }

  @Override
  public final Object get() {
    // The array size of 3 matches the three slots filled below; Kotlin's mapOf keeps the pairs'
    // order when the map is iterated.
    Pair[] pairs = new Pair[3];
    Application application = applicationProvider.get();
    EmuiDataSource emuiDataSource = emuiDataSourceProvider.get();
    GoogleApiAvailabilityChecker googleChecker = new GoogleApiAvailabilityChecker(application);
    pairs[0] = new Pair<>(ServicesApiType.GOOGLE_PLAY, googleChecker);
    // Only the MOBILE_SERVICES checker is given the EmuiDataSource; the other two checkers receive
    // just the application.
    HuaweiEmui10ApiAvailabilityChecker emui10Checker = new HuaweiEmui10ApiAvailabilityChecker(application, emuiDataSource);
    pairs[1] = new Pair<>(ServicesApiType.MOBILE_SERVICES, emui10Checker);
    HuaweiApiAvailabilityChecker huaweiChecker = new HuaweiApiAvailabilityChecker(application);
    pairs[2] = new Pair<>(ServicesApiType.HMS, huaweiChecker);
    return MapsKt.mapOf(pairs);
  }

  /**
   * Static entry point that only forwards both providers to the constructor.
   */
  public static LentaServicesApiAvailabilityModule_ProvideServicesApiCheckersFactory create(Provider<Application> applicationProvider, Provider emuiDataSourceProvider) {
    return new LentaServicesApiAvailabilityModule_ProvideServicesApiCheckersFactory(applicationProvider, emuiDataSourceProvider);
  }
}
