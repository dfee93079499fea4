/*
 * Holds the memoized interactor and view-model providers of one search-stores graph.
 * SearchStoresSubComponentFactory.create assigns them.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.search.stores.SearchStoresInteractor;
import com.torletor.platform.receivemethod.search.stores.SearchStoresViewModel;

import dagger.internal.Provider;

public final class DaggerReceiveMethodComponent$SearchStoresSubComponentImpl {
    public Provider<SearchStoresInteractor> providesInteractorProvider;
    public Provider<SearchStoresViewModel> providesViewModelProvider;
}
