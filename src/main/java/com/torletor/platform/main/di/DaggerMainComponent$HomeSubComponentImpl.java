/*
 * Holds the providers of one home subcomponent as public fields, which the home subcomponent
 * factory assigns in create.
 */
package com.torletor.platform.main.di;

import androidx.core.app.NotificationManagerCompat;

import com.torletor.platform.main.home.HomeViewModel;
import com.torletor.platform.main.home.mvi.HomeInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerMainComponent$HomeSubComponentImpl {
    /**
     * Wraps the HomePageArguments given to create; the interactor and the view model both read the
     * same instance.
     */
    public InstanceFactory argsProvider;
    public Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;
    public Provider<HomeInteractor> providesInteractorProvider;
    public Provider<HomeViewModel> providesViewModelProvider;

}
