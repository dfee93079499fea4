/*
 * Holds one adult subcomponent's two providers, which stay null until
 * AdultSubComponentFactory.create() assigns them; the view-model provider is built from the
 * approval-handler one.
 */
package com.torletor.platform.sharedoverlays.di;

import com.torletor.platform.sharedoverlays.adult.AdultApprovalHandler;
import com.torletor.platform.sharedoverlays.adult.AdultViewModel;

import dagger.internal.Provider;

public final class DaggerSharedOverlayComponent$AdultSubComponentImpl {
  public Provider<AdultApprovalHandler> providesAdultApprovalHandlerProvider;

  public Provider<AdultViewModel> providesViewModelProvider;
}
