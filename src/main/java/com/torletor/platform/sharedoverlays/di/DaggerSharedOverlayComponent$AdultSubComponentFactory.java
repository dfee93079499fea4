/*
 * Builds a fresh adult subcomponent on each create() call and wires its two providers from the
 * parent shared-overlay component's dependencies. DoubleCheck wraps both providers, so within one
 * subcomponent the approval handler and the view model are each created at most once and then
 * reused.
 */
package com.torletor.platform.sharedoverlays.di;

import com.torletor.platform.sharedoverlays.adult.AdultComponent;
import com.torletor.platform.sharedoverlays.di.adult.AdultModule_ViewModelModule_ProvidesAdultApprovalHandlerFactory;
import com.torletor.platform.sharedoverlays.di.adult.AdultModule_ViewModelModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerSharedOverlayComponent$AdultSubComponentFactory implements AdultComponent.Factory {
  public final DaggerSharedOverlayComponent$SharedOverlayComponentImpl sharedOverlayComponentImpl;

  public DaggerSharedOverlayComponent$AdultSubComponentFactory(
      DaggerSharedOverlayComponent$SharedOverlayComponentImpl sharedOverlayComponentImpl) {
    this.sharedOverlayComponentImpl = sharedOverlayComponentImpl;
  }

  @Override
  public DaggerSharedOverlayComponent$AdultSubComponentImpl create() {
    DaggerSharedOverlayComponent$AdultSubComponentImpl adultSubComponentImpl = new DaggerSharedOverlayComponent$AdultSubComponentImpl();
    adultSubComponentImpl.providesAdultApprovalHandlerProvider = DoubleCheck.provider(new AdultModule_ViewModelModule_ProvidesAdultApprovalHandlerFactory(sharedOverlayComponentImpl.sharedOverlayDependenciesProvider));
    // This must follow the line above, because the view-model factory captures the
    // approval-handler provider field, which would still be null if this ran first.
    adultSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new AdultModule_ViewModelModule_ProvidesViewModelFactory(adultSubComponentImpl.providesAdultApprovalHandlerProvider));
    return adultSubComponentImpl;
  }
}
