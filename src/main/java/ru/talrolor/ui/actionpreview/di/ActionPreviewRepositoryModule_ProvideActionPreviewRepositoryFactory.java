/*
 * Creates the UTM repository used by action preview, backed by the preferences API. Instances come
 * from the constructor or the static create() method.
 */
package ru.talrolor.ui.actionpreview.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.actionpreview.integration.ActionPreviewUTMRepositoryImpl;

public final class ActionPreviewRepositoryModule_ProvideActionPreviewRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The module argument is accepted but not kept; only the preferences provider is stored for
   * later use.
   */
  public ActionPreviewRepositoryModule_ProvideActionPreviewRepositoryFactory(
      ActionPreviewRepositoryModule module, Provider<PreferencesApi> preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    // The preferences API is resolved on every call, and a new repository instance is returned
    // each time. State is therefore shared only through whatever the preferences API itself holds.
    return new ActionPreviewUTMRepositoryImpl(preferencesApiProvider.get());
  }

  /**
   * This forwards both arguments to the constructor and adds no behaviour of its own.
   */
  public static ActionPreviewRepositoryModule_ProvideActionPreviewRepositoryFactory create(ActionPreviewRepositoryModule module, Provider<PreferencesApi> preferencesApiProvider) {
    return new ActionPreviewRepositoryModule_ProvideActionPreviewRepositoryFactory(module, preferencesApiProvider);
  }
}
