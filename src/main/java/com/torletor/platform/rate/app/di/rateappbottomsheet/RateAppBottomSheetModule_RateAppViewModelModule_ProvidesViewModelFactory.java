/*
 * Builds a new RateAppViewModel on each get call from three providers: the shared rate-app
 * dependencies, the save-show-date repository and the source the screen was shown from. The
 * screens, router and logger all come from the dependencies object, so that one provider feeds
 * three of the five constructor arguments, and the repository fills the second slot.
 */
package com.torletor.platform.rate.app.di.rateappbottomsheet;

import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository;
import com.torletor.platform.rate.app.RateAppViewModel;
import com.torletor.platform.rate.app.analytics.RateAppSource;
import com.torletor.platform.rate.app.di.RateAppDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RateAppBottomSheetModule_RateAppViewModelModule_ProvidesViewModelFactory implements Factory {
    public final Provider<RateAppDependencies> dependenciesProvider;
    public final Provider<RateAppSaveShowDateRepository> rateAppSaveShowDateRepositoryProvider;
    public final InstanceFactory shownSourceProvider;

    public RateAppBottomSheetModule_RateAppViewModelModule_ProvidesViewModelFactory(
        final RateAppBottomSheetModule.RateAppViewModelModule rateAppViewModelModule,
        final InstanceFactory provider,
        final Provider provider2,
        final InstanceFactory instanceFactory
    ) {
        // The dependencies arrive as an instance wrapper, so every get returns the same
        // RateAppDependencies object.
        this.dependenciesProvider = provider;
        this.rateAppSaveShowDateRepositoryProvider = provider2;
        this.shownSourceProvider = instanceFactory;
    }

    @Override
    public final Object get() {
        RateAppDependencies dependencies = this.dependenciesProvider.get();
        RateAppSaveShowDateRepository repository = this.rateAppSaveShowDateRepositoryProvider.get();
        // The source also comes from an instance wrapper, so every view model this factory makes
        // gets the same RateAppSource.
        RateAppSource source = (RateAppSource) this.shownSourceProvider.get();
        return new RateAppViewModel(dependencies.getRateAppScreens(), repository, source, dependencies.getRouter(),
                dependencies.getLogger());
    }
}
