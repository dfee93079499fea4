/*
 * Builds a ClickableBadgeViewModel on each get() call by taking an interactor from the injected
 * provider and pairing it with a new ClickableBadgeToViewStateMapper.
 */
package com.torletor.platform.goods.di.clickablebadge;

import com.torletor.platform.goods.clickablebadge.ClickableBadgeViewModel;
import com.torletor.platform.goods.clickablebadge.mapper.ClickableBadgeToViewStateMapper;
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClickableBadgeModule_ClickableBadgeInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<ClickableBadgeInteractor> interactorProvider;

  public ClickableBadgeModule_ClickableBadgeInteractorModule_ProvideViewModelFactory(
      ClickableBadgeModule.ClickableBadgeInteractorModule module, Provider<ClickableBadgeInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    // The interactor is fetched per call, so whether view models share one depends on how that
    // provider is scoped.
    ClickableBadgeInteractor interactor = interactorProvider.get();
    // The mapper takes no dependencies and is created anew here, so no two view models built by
    // this factory share one.
    return new ClickableBadgeViewModel(interactor, new ClickableBadgeToViewStateMapper());
  }
}
