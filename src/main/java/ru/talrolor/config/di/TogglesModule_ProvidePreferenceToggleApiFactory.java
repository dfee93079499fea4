/*
 * Builds a PreferenceToggleApiImpl from the application Context, the preferences API and a logger.
 * The logger is handed over behind a supplier rather than as a value. get() resolves the context
 * and preferences eagerly and defers the logger.
 */
package ru.talrolor.config.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.preference.PreferenceToggleApiImpl;
import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class TogglesModule_ProvidePreferenceToggleApiFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The context provider is raw, so a value that is not a Context fails with ClassCastException at
   * the assignment in get().
   */
  public TogglesModule_ProvidePreferenceToggleApiFactory(TogglesModule module,
      Provider contextProvider, Provider<LentaLogger> lentaLoggerProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.contextProvider = contextProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    // DoubleCheck.lazy caches the first value the logger provider returns and is thread-safe. A
    // new Lazy is made on each get(), so each PreferenceToggleApiImpl resolves the logger at most
    // once, independently of the others.
    Lazy<LentaLogger> lentaLogger = DoubleCheck.lazy(lentaLoggerProvider);
    // The logger is resolved lazily, only when the implementation first asks for it
    return new PreferenceToggleApiImpl(context, () -> lentaLogger.get(), preferencesApiProvider.get());
  }

  public static TogglesModule_ProvidePreferenceToggleApiFactory create(TogglesModule module, Provider contextProvider, Provider<LentaLogger> lentaLoggerProvider, Provider<PreferencesApi> preferencesApiProvider) {
    return new TogglesModule_ProvidePreferenceToggleApiFactory(module, contextProvider, lentaLoggerProvider, preferencesApiProvider);
  }
}
