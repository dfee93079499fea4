/*
 * Root discounts component that hands out two sub-component factories, one for the info screen and
 * one for promocodes. The constructor wraps each factory provider in DoubleCheck, so each API
 * getter returns the same factory on every call. It also wraps the dependencies object in an
 * InstanceFactory, and both sub-component factories read that object when they build interactors
 * and view models.
 */
package com.torletor.platform.availableDiscounts.di;

import com.torletor.platform.availableDiscounts.AvailableDiscountsApi;
import com.torletor.platform.availableDiscounts.AvailableDiscountsComponent;
import com.torletor.platform.availableDiscounts.AvailableDiscountsInfoComponent;
import com.torletor.platform.availableDiscounts.di.info.InfoModule;
import com.torletor.platform.availableDiscounts.di.info.InfoModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsPromocodeModule;
import com.torletor.platform.availableDiscounts.di.promocode.AvailableDiscountsPromocodeModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl implements AvailableDiscountsApi {
    /**
     * Self-reference read by the $1 and $2 providers and by both factories. Field initializers run
     * before the constructor body, so it is already set when those providers are created.
     */
    public final DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl availableDiscountsComponentImpl = this;
    /**
     * Holds the one dependencies object passed to the constructor; every sub-component built from
     * this component reuses it.
     */
    public final InstanceFactory availableDiscountsDependenciesProvider;
    /**
     * Memoizing provider: the first get() creates the info factory and later calls return that
     * same instance.
     */
    public final Provider<AvailableDiscountsInfoComponent.Factory> providesSubComponentFactoryProvider;
    public final Provider<AvailableDiscountsComponent.Factory> providesSubComponentFactoryProvider2;

    public DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl(InfoModule availableDiscountsInfoModule, AvailableDiscountsPromocodeModule availableDiscountsPromocodeModule, AvailableDiscountsDependencies dependencies) {
        // Creating this provider does not call get(), so the dependencies field can still be
        // assigned later in this constructor.
        DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$1 infoSubComponentFactoryProvider = new DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$1(this);
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(new InfoModule_ProvidesSubComponentFactoryFactory(availableDiscountsInfoModule, infoSubComponentFactoryProvider));
        DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$2 promocodeSubComponentFactoryProvider = new DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$2(this);
        this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new AvailableDiscountsPromocodeModule_ProvidesSubComponentFactoryFactory(availableDiscountsPromocodeModule, promocodeSubComponentFactoryProvider));
        // Assigned last. This works because the factories only read it inside create(), and
        // create() can run only after construction, once a getter has returned a factory.
        this.availableDiscountsDependenciesProvider = (InstanceFactory) InstanceFactory.create(dependencies);
    }

    @Override // com.torletor.platform.availableDiscounts.AvailableDiscountsApi
    public final AvailableDiscountsInfoComponent.Factory getAvailableDiscountsInfoComponent() {
        // Gives the same info factory on every call because the provider is memoized.
        return this.providesSubComponentFactoryProvider.get();
    }

    @Override // com.torletor.platform.availableDiscounts.AvailableDiscountsApi
    public final AvailableDiscountsComponent.Factory getAvailableDiscountsComponentFactory() {
        // Gives the same promocode factory on every call because the provider is memoized.
        return this.providesSubComponentFactoryProvider2.get();
    }
}
