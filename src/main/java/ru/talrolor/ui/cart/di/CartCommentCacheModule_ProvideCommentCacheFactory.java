/*
 * Creates the cart comment storage backed by preferences. The constructor takes the app-level
 * preferences factory itself as the provider, and get() asks it for a PreferencesApi and wraps it
 * in a new CommentStorageImpl.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.CommentStorageImpl;

public final class CartCommentCacheModule_ProvideCommentCacheFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public CartCommentCacheModule_ProvideCommentCacheFactory(CartCommentCacheModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new CommentStorageImpl(preferencesApiProvider.get());
  }
}
