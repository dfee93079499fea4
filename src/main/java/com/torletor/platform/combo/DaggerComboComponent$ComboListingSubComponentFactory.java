/*
 * Creates combo listing scopes. Each call to create wraps the given arguments, then builds cached
 * providers in dependency order: a payload resolver from the parent's dependencies, an interactor
 * from the dependencies, arguments and resolver, and a view model from the dependencies,
 * interactor and the parent's shared error formatter.
 */
package com.torletor.platform.combo;

import com.torletor.platform.combo.combolisting.ComboListingArguments;
import com.torletor.platform.combo.combolisting.ComboListingComponent;
import com.torletor.platform.combo.combolisting.ComboListingModule_ComboListingInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.combo.combolisting.ComboListingModule_ComboListingInteractorModule_ProvidesPayloadResolverFactory;
import com.torletor.platform.combo.combolisting.ComboListingModule_ComboListingInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerComboComponent$ComboListingSubComponentFactory implements ComboListingComponent.Factory {
    public final DaggerComboComponent$ComboComponentImpl comboComponentImpl;

    public DaggerComboComponent$ComboListingSubComponentFactory(DaggerComboComponent$ComboComponentImpl comboComponentImpl) {
        this.comboComponentImpl = comboComponentImpl;
    }

    @Override
    public final DaggerComboComponent$ComboListingSubComponentImpl create(ComboListingArguments comboListingArguments) {
        DaggerComboComponent$ComboListingSubComponentImpl subComponent = new DaggerComboComponent$ComboListingSubComponentImpl();
        // Stored on the scope before the interactor factory is built, because that factory reads
        // subComponent.argumentsProvider.
        subComponent.argumentsProvider = (InstanceFactory) InstanceFactory.create(comboListingArguments);
        // The payload resolver depends only on the parent's dependencies and is cached once per
        // scope.
        Provider provider = DoubleCheck.provider(new ComboListingModule_ComboListingInteractorModule_ProvidesPayloadResolverFactory(this.comboComponentImpl.comboDependenciesProvider));
        subComponent.providesPayloadResolverProvider = provider;
        // The resolver provider must exist before this line so the interactor factory can be
        // handed it. The interactor is cached once per scope.
        Provider provider2 = DoubleCheck.provider(new ComboListingModule_ComboListingInteractorModule_ProvidesInteractorFactory(this.comboComponentImpl.comboDependenciesProvider, subComponent.argumentsProvider, provider));
        subComponent.providesInteractorProvider = provider2;
        // The view model shares this scope's interactor and the parent's single error formatter,
        // the same formatter the details scopes use.
        subComponent.providesViewModelProvider = DoubleCheck.provider(new ComboListingModule_ComboListingInteractorModule_ProvidesViewModelFactory(this.comboComponentImpl.comboDependenciesProvider, provider2, this.comboComponentImpl.providesErrorFormatterProvider));
        return subComponent;
    }
}
