/*
 * Supplies a new KmpFavoritesRepository on each get() call, wrapped around a lambda that defers
 * reading the app container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.kmp.listing.KmpFavoritesRepository;

public final class KmpFavoritesModule_ProvideFavoritesRepositoryFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  public KmpFavoritesModule_ProvideFavoritesRepositoryFactory(
      DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    Provider<AppContainer> containerProvider = this.containerProvider;
    // Passing the provider, not the container, delays resolution until the lambda is invoked.
    return new KmpFavoritesRepository(new KmpFavoritesFavoritesLambda(containerProvider));
  }
}
