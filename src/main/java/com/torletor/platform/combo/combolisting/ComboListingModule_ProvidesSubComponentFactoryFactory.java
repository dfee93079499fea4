/*
 * Dagger factory that exposes the combo-listing subcomponent factory. get() asks the wrapped
 * provider for its object and returns it cast to
 * DaggerComboComponent$ComboListingSubComponentFactory, which has to be a
 * ComboListingComponent.Factory.
 */
package com.torletor.platform.combo.combolisting;

import com.torletor.platform.combo.DaggerComboComponent$ComboComponentImpl$2;
import com.torletor.platform.combo.DaggerComboComponent$ComboListingSubComponentFactory;

import dagger.internal.Factory;

public final class ComboListingModule_ProvidesSubComponentFactoryFactory implements Factory<ComboListingComponent.Factory> {
    public final DaggerComboComponent$ComboComponentImpl$2 factoryProvider;

    public ComboListingModule_ProvidesSubComponentFactoryFactory(DaggerComboComponent$ComboComponentImpl$2 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final ComboListingComponent.Factory get() {
        // The cast throws ClassCastException if the provider yields any other type.
        return (DaggerComboComponent$ComboListingSubComponentFactory) factoryProvider.get();
    }
}
