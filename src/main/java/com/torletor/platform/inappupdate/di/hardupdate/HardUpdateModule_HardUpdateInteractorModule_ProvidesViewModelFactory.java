/*
 * Builds the hard-update view model. It reads the store type, toggles and updater from the shared
 * dependencies and makes a config from them. It then combines two middleware functions into a set
 * and asks the feature to create the hard-update model. The view model wraps that model together
 * with the same feature instance that created it.
 */
package com.torletor.platform.inappupdate.di.hardupdate;

import com.torletor.kmp.inappupdate.InAppUpdateFeature;
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateConfig;
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateModelImpl;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.inappupdate.di.InAppUpdateDependencies;
import com.torletor.platform.inappupdate.hardupdate.HardUpdateViewModel;
import com.torletor.platform.inappupdate.hardupdate.middleware.HardUpdateApkMiddlewareKt;
import com.torletor.platform.inappupdate.hardupdate.middleware.HardUpdateMiddlewareKt;
import com.torletor.platform.inappupdate.soft.UpdaterLenta;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class HardUpdateModule_HardUpdateInteractorModule_ProvidesViewModelFactory implements Factory {

    public final Provider<InAppUpdateFeature> featureProvider;
    public final Provider<InAppUpdateDependencies> dependenciesProvider;

    public HardUpdateModule_HardUpdateInteractorModule_ProvidesViewModelFactory(
            HardUpdateModule.HardUpdateInteractorModule module,
            Provider featureProvider,
            InstanceFactory dependenciesProvider) {
        this.featureProvider = featureProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        InAppUpdateFeature feature = featureProvider.get();
        InAppUpdateDependencies dependencies = dependenciesProvider.get();
        // The config carries a single flag, which is true only when the store type is APK; any
        // other store type, including null, gives false through the reference comparison.
        boolean isApk = dependencies.getStoreType() == StoreType.APK;
        HardUpdateConfig config = new HardUpdateConfig(isApk);
        TogglesRepository togglesRepository = dependencies.getTogglesRepository();
        UpdaterLenta updaterLenta = dependencies.getUpdaterLenta();
        // The general middleware gets both the toggles repository and the updater, while the APK
        // middleware below gets only an updater.
        Function2 lambda = HardUpdateMiddlewareKt.hardUpdateMiddleware(togglesRepository,
                updaterLenta);
        UpdaterLenta apkUpdaterLenta = dependencies.getUpdaterLenta();
        // Both middlewares go into one set handed to createHardUpdate; being a set, equal function
        // objects would collapse into one entry, leaving a single middleware.
        HardUpdateModelImpl impl = feature.createHardUpdate(config,
                (java.util.Set) ArraysKt.toSet(new Function2[]{lambda,
                        HardUpdateApkMiddlewareKt.hardUpdateApkMiddleware(apkUpdaterLenta)}));
        // The view model receives the very feature instance used to build the model, so the two
        // share it.
        return new HardUpdateViewModel(feature, impl);
    }
}
