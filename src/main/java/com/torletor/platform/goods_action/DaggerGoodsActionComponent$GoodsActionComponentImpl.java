/*
 * Root of the goods action dependency graph, built from one GoodsActionDependencies object. The
 * constructor wraps the dependencies once and builds cached providers for two error formatters. It
 * also builds cached providers for three subcomponent factories, each of which reaches back into
 * this object through a small helper provider. The three getters only hand out those cached
 * factories. Each factory later reads the shared providers held here when a screen's subcomponent
 * is created.
 */
package com.torletor.platform.goods_action;

import android.content.Context;

import com.torletor.platform.goods_action.action_details.ActionDetailsComponent;
import com.torletor.platform.goods_action.action_details.ActionDetailsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods_action.error.GoodsActionErrorFormatterModule_ProvideGoodsActionErrorTextFormatterFactory;
import com.torletor.platform.goods_action.error.GoodsListingErrorFormatterModule_ProvideListingErrorTextFormatterFactory;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionErrorFormatter;
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent;
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods_action.legacy.ActionDetailComponent;
import com.torletor.platform.goods_action.legacy.di.ActionDetailModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerGoodsActionComponent$GoodsActionComponentImpl extends GoodsActionComponent {
    /**
     * Self-reference that the helper providers and the subcomponent factories read to reach this
     * component's fields.
     */
    public final DaggerGoodsActionComponent$GoodsActionComponentImpl goodsActionComponentImpl = this;

    public final Provider<GoodsActionErrorFormatter> provideGoodsActionErrorTextFormatterProvider;

    public final Provider<ListingErrorTextFormatter> provideListingErrorTextFormatterProvider;

    public final Provider<ActionDetailsComponent.Factory> providesSubComponentFactoryProvider;

    public final Provider<GoodsActionListComponent.Factory> providesSubComponentFactoryProvider2;

    public final Provider<ActionDetailComponent.Factory> providesSubComponentFactoryProvider3;

    /**
     * Holds the dependencies object as given, and each get() returns that same object, so the
     * formatters and interactors share one instance.
     */
    public final InstanceFactory goodsActionDependenciesProvider;

    /**
     * Not cached: every get() calls getContext() on the dependencies again.
     */
    public final GetContextProvider getContextProvider;

    public DaggerGoodsActionComponent$GoodsActionComponentImpl(GoodsActionDependencies goodsActionDependencies) {
        // Each subcomponent factory provider is wrapped in DoubleCheck, so the matching getter
        // below returns the same factory object on every call for this component.
        this.providesSubComponentFactoryProvider = DoubleCheck
                .provider(new ActionDetailsModule_ProvidesSubComponentFactoryFactory(new DaggerGoodsActionComponent$GoodsActionComponentImpl$1(this)));
        this.providesSubComponentFactoryProvider2 = DoubleCheck
                .provider(new GoodsActionListModule_ProvidesSubComponentFactoryFactory(new DaggerGoodsActionComponent$GoodsActionComponentImpl$2(this)));
        this.providesSubComponentFactoryProvider3 = DoubleCheck
                .provider(new ActionDetailModule_ProvidesSubComponentFactoryFactory(new DaggerGoodsActionComponent$GoodsActionComponentImpl$3(this)));
        this.goodsActionDependenciesProvider = (InstanceFactory) InstanceFactory.create(goodsActionDependencies);
        this.getContextProvider = new GetContextProvider(goodsActionDependencies);
        // Both formatters are cached per component and built from the dependencies on first use,
        // so every subcomponent created here shares one instance of each.
        this.provideGoodsActionErrorTextFormatterProvider = DoubleCheck
                .provider(new GoodsActionErrorFormatterModule_ProvideGoodsActionErrorTextFormatterFactory(
                        goodsActionDependenciesProvider));
        this.provideListingErrorTextFormatterProvider = DoubleCheck.provider(
                new GoodsListingErrorFormatterModule_ProvideListingErrorTextFormatterFactory(
                        goodsActionDependenciesProvider));
    }

    @Override
    public final ActionDetailsComponent.Factory getGoodsActionDetailsFactory() {
        return providesSubComponentFactoryProvider.get();
    }

    @Override
    public final GoodsActionListComponent.Factory getGoodsActionListFactory() {
        return providesSubComponentFactoryProvider2.get();
    }

    @Override
    public final ActionDetailComponent.Factory getActionDetailLegacyFactory() {
        return providesSubComponentFactoryProvider3.get();
    }

    public static final class GetContextProvider implements Provider {
        public final GoodsActionDependencies goodsActionDependencies;

        public GetContextProvider(GoodsActionDependencies goodsActionDependencies) {
            this.goodsActionDependencies = goodsActionDependencies;
        }

        @Override
        public final Object get() {
            Context context = goodsActionDependencies.getContext();
            // Throws a NullPointerException if the dependencies return a null context, instead of
            // handing null to callers.
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }
}
