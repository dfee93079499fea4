/*
 * Creates combo details scopes. Each call to create wraps the given arguments, builds a cached
 * interactor provider from the parent's dependencies and those arguments, and builds a cached view
 * model provider. The view model provider draws on that interactor and on the parent's shared
 * error formatter.
 */
package com.torletor.platform.combo;

import com.torletor.platform.combo.combodetails.ComboDetailsArguments;
import com.torletor.platform.combo.combodetails.ComboDetailsComponent;
import com.torletor.platform.combo.combodetails.ComboDetailsModule_ComboDetailsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.combo.combodetails.ComboDetailsModule_ComboDetailsInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerComboComponent$ComboDetailsSubComponentFactory implements ComboDetailsComponent.Factory {
    public final DaggerComboComponent$ComboComponentImpl comboComponentImpl;

    public DaggerComboComponent$ComboDetailsSubComponentFactory(DaggerComboComponent$ComboComponentImpl comboComponentImpl) {
        this.comboComponentImpl = comboComponentImpl;
    }

    @Override
    public final DaggerComboComponent$ComboDetailsSubComponentImpl create(ComboDetailsArguments comboDetailsArguments) {
        DaggerComboComponent$ComboDetailsSubComponentImpl subComponent = new DaggerComboComponent$ComboDetailsSubComponentImpl();
        // The arguments become a fixed-value provider so the interactor factory can read them
        // lazily.
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(comboDetailsArguments);
        // DoubleCheck makes the interactor a single object per scope; nothing is built until a
        // provider is first read.
        Provider provider = DoubleCheck.provider(new ComboDetailsModule_ComboDetailsInteractorModule_ProvidesInteractorFactory(this.comboComponentImpl.comboDependenciesProvider, argumentsProvider));
        subComponent.providesInteractorProvider = provider;
        // The view model factory receives the same cached interactor provider stored just above,
        // so the view model and anyone reading providesInteractorProvider share one interactor.
        subComponent.providesViewModelProvider = DoubleCheck.provider(new ComboDetailsModule_ComboDetailsInteractorModule_ProvidesViewModelFactory(this.comboComponentImpl.comboDependenciesProvider, provider, this.comboComponentImpl.providesErrorFormatterProvider));
        return subComponent;
    }
}
