/*
 * Implements the combo API as a dependency container built from one ComboDependencies object. It
 * wraps the dependencies in a fixed instance provider and keeps three cached providers: details
 * sub-component factory, listing sub-component factory and error formatter. The two sub-component
 * factories hand each new details or listing scope the shared dependencies and the shared error
 * formatter. All sub-scopes created from one component therefore share one error formatter and one
 * dependencies object.
 */
package com.torletor.platform.combo;

import com.torletor.platform.combo.combodetails.ComboDetailsComponent;
import com.torletor.platform.combo.combodetails.ComboDetailsModule_ProvidesErrorFormatterFactory;
import com.torletor.platform.combo.combodetails.ComboDetailsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.combo.combolisting.ComboListingComponent;
import com.torletor.platform.combo.combolisting.ComboListingModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerComboComponent$ComboComponentImpl implements ComboApi {
    public final InstanceFactory comboDependenciesProvider;
    /**
     * A self-reference that the nested $1 and $2 providers read to bind new sub-component
     * factories to this component.
     */
    public final DaggerComboComponent$ComboComponentImpl comboComponentImpl = this;
    /**
     * Field initializers run before the constructor body. The $1 provider only stores this and
     * reads it later, on the first lookup. DoubleCheck caches the result, so every
     * getComboDetailsFactory call on one component returns the same factory.
     */
    public final Provider<ComboDetailsComponent.Factory> providesSubComponentFactoryProvider = DoubleCheck.provider(new ComboDetailsModule_ProvidesSubComponentFactoryFactory(new DaggerComboComponent$ComboComponentImpl$1(this)));
    /**
     * Built the same way as the details factory provider, but through $2; cached per component so
     * getComboListingFactory returns one listing factory each time.
     */
    public final Provider<ComboListingComponent.Factory> providesSubComponentFactoryProvider2 = DoubleCheck.provider(new ComboListingModule_ProvidesSubComponentFactoryFactory(new DaggerComboComponent$ComboComponentImpl$2(this)));
    /**
     * Assigned in the constructor rather than inline because it needs the dependencies factory,
     * which exists only once the constructor argument is available.
     */
    public final Provider<ComboErrorFormatter> providesErrorFormatterProvider;

    public DaggerComboComponent$ComboComponentImpl(ComboDependencies comboDependencies) {
        // InstanceFactory.create holds the given object and returns it on every get. The cast
        // narrows its declared Factory return type.
        InstanceFactory dependenciesFactory = (InstanceFactory) InstanceFactory.create(comboDependencies);
        this.comboDependenciesProvider = dependenciesFactory;
        // Wrapped in DoubleCheck, so one error formatter is built lazily and then shared by every
        // details and listing sub-component of this component.
        this.providesErrorFormatterProvider = DoubleCheck.provider(new ComboDetailsModule_ProvidesErrorFormatterFactory(dependenciesFactory));
    }

    @Override
    public final ComboDetailsComponent.Factory getComboDetailsFactory() {
        return this.providesSubComponentFactoryProvider.get();
    }

    @Override
    public final ComboListingComponent.Factory getComboListingFactory() {
        return this.providesSubComponentFactoryProvider2.get();
    }
}
