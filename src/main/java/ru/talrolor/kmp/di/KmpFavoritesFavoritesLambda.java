/*
 * Each invoke() asks the provider for the container again and reads
 * getListingModule().getFavorites(), so the repository is not captured when the lambda is built.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.favorites.service.FavoritesRepository;
import com.torletor.kmp.root.app.AppContainer;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/** Lazily resolves the favorites repository from the app container. */
public final class KmpFavoritesFavoritesLambda implements Function0 {

    public final Provider containerProvider;

    public KmpFavoritesFavoritesLambda(Provider containerProvider) {
        this.containerProvider = containerProvider;
    }

    @Override
    public final Object invoke() {
        // Both casts are unchecked at compile time; a provider yielding anything but AppContainer
        // fails here with ClassCastException.
        return (FavoritesRepository) ((AppContainer) containerProvider.get()).getListingModule().getFavorites();
    }
}
