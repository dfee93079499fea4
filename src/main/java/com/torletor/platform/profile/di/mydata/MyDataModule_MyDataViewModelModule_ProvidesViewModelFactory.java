/*
 * Builds the "my data" profile view model. get reads the profile dependencies, the feature session
 * and an Android context from their providers. It passes these on with roughly a dozen services
 * taken from the dependencies bundle and a new error text formatter. A new view model is created
 * on every call.
 */
package com.torletor.platform.profile.di.mydata;

import android.content.Context;

import com.torletor.platform.profile.ProfileFeatureSession;
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.mydata.MyDataViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MyDataModule_MyDataViewModelModule_ProvidesViewModelFactory implements Factory<MyDataViewModel> {
  public final Provider<ProfileDependencies> dependenciesProvider;

  public final Provider<ProfileFeatureSession> sessionProvider;

  /**
   * The context comes from the component's own context provider, not from the dependencies bundle.
   */
  public final Provider<Context> contextProvider;

  public MyDataModule_MyDataViewModelModule_ProvidesViewModelFactory(
      MyDataModule.MyDataViewModelModule module, InstanceFactory<ProfileDependencies> dependenciesProvider,
      Provider<ProfileFeatureSession> sessionProvider,
      DaggerProfileComponent$ProfileComponentImpl.GetContextProvider contextProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final MyDataViewModel get() {
    ProfileDependencies dependencies = dependenciesProvider.get();
    ProfileFeatureSession session = sessionProvider.get();
    // The same context object goes both to the error formatter and to the view model, so the two
    // always share one context.
    Context context = contextProvider.get();
    // Only the loyalty rules entry of the FAQ links is passed on. The other collaborators are
    // fetched from the dependencies bundle at the moment the view model is constructed.
    return new MyDataViewModel(session, dependencies.getRouter(), dependencies.getLoyaltyProgramStatusCoordinator(),
        dependencies.getCachedUserRepository(), dependencies.getDeveloperSettingsDataSource(),
        dependencies.getProfileSessionTransitionFacade(), dependencies.getClipboardRepository(),
        dependencies.getFaqLinks().getLoyaltyRules(), dependencies.getGlobalSnackbarNotificator(),
        new ProfileErrorTextFormatter(context), dependencies.getNetClientConfig(),
        dependencies.getDispatchers(), dependencies.getLogger(), context, dependencies.getBrandConfigProvider());
  }
}
