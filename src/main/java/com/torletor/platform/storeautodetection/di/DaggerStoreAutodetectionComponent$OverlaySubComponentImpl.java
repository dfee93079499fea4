/*
 * Plain holder for one overlay sub-component's interactor and view-model providers. Both fields
 * stay null until the overlay sub-component factory assigns them in create().
 */
package com.torletor.platform.storeautodetection.di;

import com.torletor.platform.storeautodetection.StoreAutodetectionViewModel;
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionInteractor;

import dagger.internal.Provider;

public final class DaggerStoreAutodetectionComponent$OverlaySubComponentImpl {
  public Provider<StoreAutodetectionInteractor> providesInteractorProvider;

  public Provider<StoreAutodetectionViewModel> providesViewModelProvider;
}
