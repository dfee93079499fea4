/*
 * Builds the root object graph from one CardNumberOneDependencies instance and exposes it through
 * CardNumberOneApi. The constructor wires three sub-component factories behind DoubleCheck, so
 * each is made on its first get and then reused for this component's lifetime. The card home
 * factory is instead built fresh on every request. Every sub-component factory keeps a reference
 * back to this object and reads cardNumberOneDependenciesProvider only when its create method
 * runs, so all screen-level graphs share the same dependencies instance.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.CardNumberOneApi;
import com.lansatec.cardnumberone.di.stamps.ProductForStampsModule_ProvideSubComponentFactoryFactory;
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeViewComponent;
import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsComponent;
import com.lansatec.cardnumberone.stamps.details.ProductForStampsComponent;
import com.torletor.platform.bonushistory.di.BonusHistoryViewModule_ProvideSubComponentFactoryFactory;
import com.torletor.platform.enable.notifications.di.EnableNotificationsModule_ProvidesIntoMapFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCardNumberOneComponent$CardNumberOneComponentImpl implements CardNumberOneApi {
    /**
     * Set by field initialization before the constructor body runs, so it is already valid when
     * the constructor passes this to the anonymous providers.
     */
    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImpl = this;

    public final CardNumberOneDependencies cardNumberOneDependencies;

    public final Provider<FullscreenBarcodeViewComponent.Factory> provideSubComponentFactoryProvider;

    public final Provider<ProductForStampsComponent.Factory> provideSubComponentFactoryProvider2;

    public final Provider<StampsAllGoodsComponent.Factory> provideSubComponentFactoryProvider3;

    /**
     * Wraps the constructor argument as a provider so the sub-component factories can pass the
     * dependencies to their module factories.
     */
    public final InstanceFactory cardNumberOneDependenciesProvider;

    @SuppressWarnings("unchecked")
    public DaggerCardNumberOneComponent$CardNumberOneComponentImpl(CardNumberOneDependencies cardNumberOneDependenciesParam) {
        this.cardNumberOneDependencies = cardNumberOneDependenciesParam;
        // Builds a new barcode factory on each get; the DoubleCheck wrapper below keeps whatever
        // the module factory returns on first use.
        DaggerCardNumberOneComponent$CardNumberOneComponentImpl$1 fullscreenBarcodeFactorySource =
                new DaggerCardNumberOneComponent$CardNumberOneComponentImpl$1(this);
        // shared generated factory class, selected by its index argument
        this.provideSubComponentFactoryProvider =
                DoubleCheck.provider(
                        new BonusHistoryViewModule_ProvideSubComponentFactoryFactory(fullscreenBarcodeFactorySource, 1)
                );
        DaggerCardNumberOneComponent$CardNumberOneComponentImpl$2 productForStampsFactorySource =
                new DaggerCardNumberOneComponent$CardNumberOneComponentImpl$2(this);
        // Unlike the other two, this module factory takes only the source provider and no index
        // argument.
        this.provideSubComponentFactoryProvider2 =
                DoubleCheck.provider(
                        new ProductForStampsModule_ProvideSubComponentFactoryFactory(productForStampsFactorySource)
                );
        DaggerCardNumberOneComponent$CardNumberOneComponentImpl$3 stampsAllGoodsFactorySource =
                new DaggerCardNumberOneComponent$CardNumberOneComponentImpl$3(this);
        // shared generated factory class, selected by its index argument
        this.provideSubComponentFactoryProvider3 =
                DoubleCheck.provider(
                        new EnableNotificationsModule_ProvidesIntoMapFactory(stampsAllGoodsFactorySource, 1)
                );
        // Assigned last, which works because nothing reads it until a sub-component factory's
        // create method runs after construction.
        this.cardNumberOneDependenciesProvider =
                (InstanceFactory) InstanceFactory.create(cardNumberOneDependenciesParam);
    }

    @Override
    public final DaggerCardNumberOneComponent$CardNumberOneSubComponentFactory getCardNumberOneFactory() {
        // Not cached: each call returns a separate factory, though all of them point at this same
        // root component.
        return new DaggerCardNumberOneComponent$CardNumberOneSubComponentFactory(cardNumberOneComponentImpl);
    }

    @Override
    public final FullscreenBarcodeViewComponent.Factory getFullscreenBarcodeFactory() {
        // The first call triggers the module factory and, through it, the first anonymous
        // provider; later calls return that cached result.
        return provideSubComponentFactoryProvider.get();
    }

    @Override
    public final ProductForStampsComponent.Factory getProductForStampsFactory() {
        return provideSubComponentFactoryProvider2.get();
    }

    @Override
    public final StampsAllGoodsComponent.Factory getStampsAllGoodsFactory() {
        return provideSubComponentFactoryProvider3.get();
    }
}
