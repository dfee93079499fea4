/*
 * Provides ClipboardRepositoryImpl around the Android ClipboardManager that the graph supplies.
 */
package ru.talrolor.ui.core.di;

import android.content.ClipboardManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.profile.integration.ClipboardRepositoryImpl;

public final class UserModule_ProvideClipboardRepositoryFactory implements Factory {
  public final Provider<ClipboardManager> clipboardManagerProvider;

  public UserModule_ProvideClipboardRepositoryFactory(
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public final Object get() {
    // The clipboard manager is fetched from its provider on each call, and a new repository wraps
    // it every time.
    return new ClipboardRepositoryImpl(clipboardManagerProvider.get());
  }
}
