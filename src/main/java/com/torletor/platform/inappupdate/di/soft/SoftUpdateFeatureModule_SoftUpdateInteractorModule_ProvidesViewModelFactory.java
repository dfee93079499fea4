/*
 * Builds the soft-update view model. It reads one toggle string, two toggle flags and the store
 * type, then packs them into a soft-update config. It creates the soft-update model through the
 * feature with a single APK middleware, then wraps that model and the same feature in the view
 * model.
 */
package com.torletor.platform.inappupdate.di.soft;

import com.torletor.kmp.inappupdate.InAppUpdateFeature;
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateConfig;
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateModelImpl;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.inappupdate.di.InAppUpdateDependencies;
import com.torletor.platform.inappupdate.soft.SoftUpdateViewModel;
import com.torletor.platform.inappupdate.soft.UpdaterLenta;
import com.torletor.platform.inappupdate.soft.middleware.SoftUpdateApkMiddlewareKt;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;

public final class SoftUpdateFeatureModule_SoftUpdateInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<InAppUpdateFeature> featureProvider;
    public final Provider<InAppUpdateDependencies> dependenciesProvider;

    public SoftUpdateFeatureModule_SoftUpdateInteractorModule_ProvidesViewModelFactory(
            SoftUpdateFeatureModule.SoftUpdateInteractorModule module,
            Provider featureProvider,
            InstanceFactory dependenciesProvider) {
        this.featureProvider = featureProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        InAppUpdateFeature feature = featureProvider.get();
        InAppUpdateDependencies dependencies = dependenciesProvider.get();
        dependencies.getAppVersion();
        // Each toggle is read once, when get() runs, so the config holds those values as they were
        // at that moment rather than following later toggle changes.
        String inStoreAppVersion = dependencies.getTogglesRepository().inStoreAppVersion();
        boolean softUpdateEnabled = dependencies.getTogglesRepository().isSoftUpdateEnabled();
        boolean expSoftUpdateGrowbook = dependencies.getTogglesRepository().expSoftUpdateGrowbook();
        // True only for the APK store type; any other value, null included, gives false.
        boolean isApk = dependencies.getStoreType() == StoreType.APK;
        SoftUpdateConfig config = new SoftUpdateConfig(inStoreAppVersion, softUpdateEnabled, expSoftUpdateGrowbook, isApk);
        UpdaterLenta updaterLenta = dependencies.getUpdaterLenta();
        // The same config object goes both to createSoftUpdate and into the APK middleware, so
        // both work from identical values; the set holds just this one middleware.
        SoftUpdateModelImpl impl = feature.createSoftUpdate(config,
                SetsKt.setOf(SoftUpdateApkMiddlewareKt.softUpdateApkMiddleware(updaterLenta, config)));
        return new SoftUpdateViewModel(feature, impl);
    }
}
