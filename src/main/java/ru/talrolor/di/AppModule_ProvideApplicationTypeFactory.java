/*
 * Decides which ApplicationType the app runs as and provides it to the graph. get() passes a fresh
 * DefineApplicationType and the current settings into the static provideApplicationType, which
 * runs a series of substring checks in order and returns the type for the first one that matches.
 */
package ru.talrolor.di;

import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.DefineApplicationType;
import com.torletor.platform.entity.app.ApplicationSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.text.StringsKt;

public final class AppModule_ProvideApplicationTypeFactory implements Factory {
  public final Provider<ApplicationSettings> appSettingsProvider;

  public AppModule_ProvideApplicationTypeFactory(Provider appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  // Picks the application type by matching the application id against known package names.
  public static ApplicationType provideApplicationType(DefineApplicationType defineApplicationType,
      ApplicationSettings appSettings) {
    // Each check is StringsKt.contains with ignoreCase false, so matching is case-sensitive; the
    // first check that succeeds wins, and LENTA is returned only if none does.
    if (StringsKt.contains("com.icemobile.lenta.prod", "com.superdzhem.app", false)) {
      return ApplicationType.RETAIL_REVIZOR;
    }
    // Example: the searched string is this needle followed by ".prod", so contains is true here
    // and RETAIL is returned; the check above fails because its needle does not occur in that
    // string.
    if (StringsKt.contains("com.icemobile.lenta.prod", "com.icemobile.lenta", false)) {
      return ApplicationType.RETAIL;
    }
    if (StringsKt.contains("com.icemobile.lenta.prod", "com.bystro.app", false)) {
      return ApplicationType.RETAIL;
    }
    if (StringsKt.contains("com.icemobile.lenta.prod", "ru.utk.dostavka", false)) {
      return ApplicationType.UTKONOS;
    }
    if (StringsKt.contains("com.icemobile.lenta.prod", "com.saleskit.sk109", false)) {
      return ApplicationType.REMI;
    }
    if (StringsKt.contains("com.icemobile.lenta.prod", "com.platfomni.rulybka", false)) {
      return ApplicationType.ULYBKA_RADUGI;
    }
    if (StringsKt.contains("com.icemobile.lenta.prod", "ru.monetka.monetka", false)) {
      return ApplicationType.MONETKA;
    }
    if (StringsKt.contains("com.icemobile.lenta.prod", "ru.mntk.dostavka", false)) {
      return ApplicationType.MONETKA;
    }
    if (StringsKt.contains("com.icemobile.lenta.prod", "ru.domlenta.android", false)) {
      return ApplicationType.OBI;
    }
    return ApplicationType.LENTA;
  }

  @Override
  public final Object get() {
    return provideApplicationType(new DefineApplicationType(), appSettingsProvider.get());
  }

  public static AppModule_ProvideApplicationTypeFactory create(Provider appSettingsProvider) {
    return new AppModule_ProvideApplicationTypeFactory(appSettingsProvider);
  }
}
