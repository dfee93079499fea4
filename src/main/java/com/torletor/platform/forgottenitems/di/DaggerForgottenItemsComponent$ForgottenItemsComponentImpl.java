/*
 * Implements the forgotten-items component by wiring all providers once in the constructor. The
 * external ForgottenItemsDependencies object is wrapped into a constant provider and into three
 * small providers that read the context, toggles repository and brand config from it. Those feed a
 * chain of goods mapper factories that ends in the vertical product preview mapper, which the
 * screen subcomponent factory later reads from this object's public fields. The subcomponent
 * factory itself sits behind a double-checked provider, so every caller gets the same one.
 */
package com.torletor.platform.forgottenitems.di;

import android.content.Context;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.forgottenitems.ForgottenItemsComponent;
import com.torletor.platform.forgottenitems.di.screen.ForgottenItemsScreenModule;
import com.torletor.platform.forgottenitems.di.screen.ForgottenItemsScreenModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerForgottenItemsComponent$ForgottenItemsComponentImpl extends com.torletor.platform.forgottenitems.di.ForgottenItemsComponent {
    /**
     * Self-reference through which the $1 provider and the subcomponent factory reach this
     * component's provider fields.
     */
    public final DaggerForgottenItemsComponent$ForgottenItemsComponentImpl forgottenItemsComponentImpl;
    public final InstanceFactory<ForgottenItemsDependencies> forgottenItemsDependenciesProvider;
    public final GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory provideGoodsToVerticalProductPreviewMapperProvider;
    public final Provider<ForgottenItemsComponent.Factory> providesSubComponentFactoryProvider;

    /**
     * Because the provider is wrapped in DoubleCheck, repeated calls return the same factory
     * instance.
     */
    @Override
    public final ForgottenItemsComponent.Factory getForgottenItemsComponentFactory() {
        return this.providesSubComponentFactoryProvider.get();
    }

    public DaggerForgottenItemsComponent$ForgottenItemsComponentImpl(ForgottenItemsScreenModule forgottenItemsScreenModule, GoodsMappersModule goodsMappersModule, ForgottenItemsDependencies forgottenItemsDependencies) {
        this.forgottenItemsComponentImpl = this;
        // Built before the dependency and mapper fields are assigned; this works because nothing
        // calls get() during construction, and the subcomponent factory reads those fields only
        // later in create().
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(new ForgottenItemsScreenModule_ProvidesSubComponentFactoryFactory(forgottenItemsScreenModule, new DaggerForgottenItemsComponent$ForgottenItemsComponentImpl$1(this)));
        // InstanceFactory.create rejects null, so a null dependencies object fails construction
        // here.
        InstanceFactory<ForgottenItemsDependencies> create = (InstanceFactory) InstanceFactory.create(forgottenItemsDependencies);
        this.forgottenItemsDependenciesProvider = create;
        // One context provider is shared by all three mapper factories, and the toggles provider
        // by two of them.
        GetContextProvider getContextProvider = new GetContextProvider(forgottenItemsDependencies);
        GetTogglesRepositoryProvider getTogglesRepositoryProvider = new GetTogglesRepositoryProvider(forgottenItemsDependencies);
        GetBrandConfigProviderProvider getBrandConfigProviderProvider = new GetBrandConfigProviderProvider(forgottenItemsDependencies);
        // Unlike the subcomponent factory provider, this mapper provider is not wrapped in
        // DoubleCheck here.
        this.provideGoodsToVerticalProductPreviewMapperProvider = new GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory(goodsMappersModule, getContextProvider, new GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory(goodsMappersModule, getContextProvider, getTogglesRepositoryProvider, getBrandConfigProviderProvider), new GoodsMappersModule_ProvidePricesStateMapperFactory(goodsMappersModule, getContextProvider), getTogglesRepositoryProvider);
    }

    /**
     * Reads the toggles repository from the dependencies on each get() instead of caching it.
     */
    public static final class GetTogglesRepositoryProvider implements Provider<TogglesRepository> {
        public final ForgottenItemsDependencies forgottenItemsDependencies;

        public GetTogglesRepositoryProvider(ForgottenItemsDependencies forgottenItemsDependencies) {
            this.forgottenItemsDependencies = forgottenItemsDependencies;
        }

        @Override
        public final TogglesRepository get() {
            // checkNotNullFromComponent throws if the dependencies object returns null; the other
            // two nested providers apply the same rule.
            return Preconditions.checkNotNullFromComponent(this.forgottenItemsDependencies.getTogglesRepository());
        }
    }

    public static final class GetBrandConfigProviderProvider implements Provider<BrandConfigProvider> {
        public final ForgottenItemsDependencies forgottenItemsDependencies;

        public GetBrandConfigProviderProvider(ForgottenItemsDependencies forgottenItemsDependencies) {
            this.forgottenItemsDependencies = forgottenItemsDependencies;
        }

        @Override
        public final BrandConfigProvider get() {
            return Preconditions.checkNotNullFromComponent(this.forgottenItemsDependencies.getBrandConfigProvider());
        }
    }

    public static final class GetContextProvider implements Provider<Context> {
        public final ForgottenItemsDependencies forgottenItemsDependencies;

        public GetContextProvider(ForgottenItemsDependencies forgottenItemsDependencies) {
            this.forgottenItemsDependencies = forgottenItemsDependencies;
        }

        @Override
        public final Context get() {
            return Preconditions.checkNotNullFromComponent(this.forgottenItemsDependencies.getContext());
        }
    }
}
