/*
 * Builds one home subcomponent per call to create. It combines the home page arguments with the
 * parent's context provider, error formatter, toggles repository and main dependencies. The
 * notification manager feeds the interactor, and the interactor feeds the view model. Each of
 * these is memoized per subcomponent.
 */
package com.torletor.platform.main.di;

import androidx.core.app.NotificationManagerCompat;

import com.torletor.platform.main.di.home.HomeModule_MainInteractorModule_ProvideNotificationManagerCompatFactory;
import com.torletor.platform.main.di.home.HomeModule_MainInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.main.di.home.HomeModule_MainInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.main.home.HomeComponent;
import com.torletor.platform.main.home.HomePageArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerMainComponent$HomeSubComponentFactory implements HomeComponent.Factory {
    public final DaggerMainComponent$MainComponentImpl mainComponentImpl;

    public DaggerMainComponent$HomeSubComponentFactory(DaggerMainComponent$MainComponentImpl mainComponentImpl) {
        this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public final DaggerMainComponent$HomeSubComponentImpl create(HomePageArguments homePageArguments) {
        // Throws NullPointerException on null arguments before any provider is built.
        homePageArguments.getClass();
        DaggerMainComponent$HomeSubComponentImpl impl = new DaggerMainComponent$HomeSubComponentImpl();
        impl.argsProvider = (InstanceFactory) InstanceFactory.create(homePageArguments);
        DaggerMainComponent$MainComponentImpl mainComponentImpl = this.mainComponentImpl;
        // Uses the parent's context provider, which is not memoized, but wrapping here means the
        // context is asked for only once per home subcomponent.
        Provider<NotificationManagerCompat> notificationManagerProvider = DoubleCheck.provider(
                new HomeModule_MainInteractorModule_ProvideNotificationManagerCompatFactory(
                        mainComponentImpl.getContextProvider));
        impl.provideNotificationManagerCompatProvider = notificationManagerProvider;
        // The raw Provider cast lets the memoized provider be stored in the typed field. The
        // interactor uses the same notification manager provider built above.
        impl.providesInteractorProvider =
                (Provider) DoubleCheck.provider(new HomeModule_MainInteractorModule_ProvidesInteractorFactory(
                        this.mainComponentImpl.mainDependenciesProvider,
                        impl.argsProvider, notificationManagerProvider,
                        mainComponentImpl.provideAndroidErrorTextFormatterProvider));
        // Reads providesInteractorProvider from impl, so it must run after the previous
        // assignment. The error formatter here is the parent's single memoized instance, shared by
        // every home subcomponent.
        impl.providesViewModelProvider =
                DoubleCheck.provider(new HomeModule_MainInteractorModule_ProvidesViewModelFactory(
                        impl.providesInteractorProvider,
                        this.mainComponentImpl.mainDependenciesProvider,
                        this.mainComponentImpl.getTogglesRepositoryProvider,
                        this.mainComponentImpl.provideAndroidErrorTextFormatterProvider,
                        impl.argsProvider));
        return impl;
    }
}
