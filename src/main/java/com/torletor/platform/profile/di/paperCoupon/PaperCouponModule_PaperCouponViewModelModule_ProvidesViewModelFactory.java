/*
 * Builds the paper coupon screen's view model on demand: get() reads the profile dependencies and
 * the feature session from their providers, then hands the router, snackbar notifier, logger and a
 * newly built error text formatter to the view model constructor.
 */
package com.torletor.platform.profile.di.paperCoupon;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.settings.papercoupon.PaperCouponViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaperCouponModule_PaperCouponViewModelModule_ProvidesViewModelFactory implements Factory<PaperCouponViewModel> {
  public final Provider<ProfileFeatureSession> sessionProvider;

  public final Provider<ProfileDependencies> dependenciesProvider;

  /**
   * Only the two providers are kept, and neither is read here; they are resolved later, on each
   * get() call.
   */
  public PaperCouponModule_PaperCouponViewModelModule_ProvidesViewModelFactory(
      PaperCouponModule.PaperCouponViewModelModule module,
      InstanceFactory<ProfileDependencies> dependenciesProvider,
      Provider<ProfileFeatureSession> sessionProvider) {

    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final PaperCouponViewModel get() {
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    // Every call yields a new view model with its own formatter, built from the dependencies'
    // context.
    return new PaperCouponViewModel(session, dependencies.getRouter(),
        dependencies.getGlobalSnackbarNotificator(),
        new ProfileErrorTextFormatter(dependencies.getContext()), dependencies.getLogger());
  }
}
