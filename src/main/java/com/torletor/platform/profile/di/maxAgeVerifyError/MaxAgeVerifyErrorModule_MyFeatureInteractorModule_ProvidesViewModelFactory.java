/*
 * Creates the max-age verification error view model from an interactor and a state-to-view-state
 * mapper.
 */
package com.torletor.platform.profile.di.maxAgeVerifyError;

import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorStateToViewStateMapper;
import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorViewModel;
import com.torletor.platform.profile.maxAgeVerifyError.mvi.MaxAgeVerifyErrorInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaxAgeVerifyErrorModule_MyFeatureInteractorModule_ProvidesViewModelFactory implements Factory<MaxAgeVerifyErrorViewModel> {
  public final Provider<MaxAgeVerifyErrorInteractor> interactorProvider;

  public MaxAgeVerifyErrorModule_MyFeatureInteractorModule_ProvidesViewModelFactory(
      MaxAgeVerifyErrorModule.MyFeatureInteractorModule module,
      Provider<MaxAgeVerifyErrorInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final MaxAgeVerifyErrorViewModel get() {
    // Each call asks the provider for an interactor and builds a new mapper. View models share an
    // interactor only if that provider returns the same one each time.
    return new MaxAgeVerifyErrorViewModel(interactorProvider.get(), new MaxAgeVerifyErrorStateToViewStateMapper());
  }
}
