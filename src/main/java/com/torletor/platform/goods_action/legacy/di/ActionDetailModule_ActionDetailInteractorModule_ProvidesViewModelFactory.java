/*
 * Assembles an ActionDetailViewModel together with the chain of mappers that turn interactor state
 * into view state. The interactor and the error-text formatter come from providers. Everything
 * else is built fresh on each get call from the context, toggles, cart cache and brand config
 * exposed by GoodsActionDependencies. Construction order follows the dependencies between mappers:
 * the prices mapper first, then the battery and product-preview mappers, then the stamps tabs and
 * bottom-sheet mappers, and only then the top-level state-to-view-state mapper handed to the view
 * model.
 */
package com.torletor.platform.goods_action.legacy.di;

import android.content.Context;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper;
import com.torletor.platform.goods_action.GoodsActionDependencies;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionErrorFormatter;
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mapper.ActionDetailStateToViewStateMapper;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailInteractor;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ActionDetailModule_ActionDetailInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<ActionDetailInteractor> interactorProvider;
    public final Provider<GoodsActionDependencies> dependenciesProvider;
    public final Provider<ListingErrorTextFormatter> listingErrorTextFormatterProvider;

    /**
     * The parameter order differs from the field order; callers must pass the dependencies
     * provider first, then the interactor, then the formatter.
     */
    public ActionDetailModule_ActionDetailInteractorModule_ProvidesViewModelFactory(InstanceFactory dependenciesProvider, Provider interactorProvider, Provider listingErrorTextFormatterProvider) {
        this.interactorProvider = interactorProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.listingErrorTextFormatterProvider = listingErrorTextFormatterProvider;
    }

    @Override
    public final Object get() {
        ActionDetailInteractor actionDetailInteractor = this.interactorProvider.get();
        GoodsActionDependencies goodsActionDependencies = this.dependenciesProvider.get();
        ListingErrorTextFormatter listingErrorTextFormatter = this.listingErrorTextFormatterProvider.get();
        // getClass on a null throws NullPointerException, so a missing interactor, dependencies
        // object or formatter fails here before any mapper is created.
        actionDetailInteractor.getClass();
        goodsActionDependencies.getClass();
        listingErrorTextFormatter.getClass();
        // getContext and getTogglesRepository are called again for each consumer rather than
        // stored once; whether each call returns the same object depends on
        // GoodsActionDependencies.
        Context context = goodsActionDependencies.getContext();
        // One PricesStateMapper instance is shared: it goes into both the product-preview mapper
        // and the stamps tabs creator below.
        PricesStateMapper pricesStateMapper = new PricesStateMapper(context);
        Context context2 = goodsActionDependencies.getContext();
        GoodsActionErrorFormatter goodsActionErrorFormatter = new GoodsActionErrorFormatter(context2);
        Context context3 = goodsActionDependencies.getContext();
        Context context4 = goodsActionDependencies.getContext();
        Context context5 = goodsActionDependencies.getContext();
        TogglesRepository togglesRepository = goodsActionDependencies.getTogglesRepository();
        // The battery-state mapper must exist before the preview mapper, which takes it as an
        // argument.
        GoodsCountToBatteryStateMapper goodsCountToBatteryStateMapper = new GoodsCountToBatteryStateMapper(context5, togglesRepository, true);
        TogglesRepository togglesRepository2 = goodsActionDependencies.getTogglesRepository();
        GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper = new GoodsToVerticalProductPreviewMapper(context4, goodsCountToBatteryStateMapper, pricesStateMapper, togglesRepository2);
        TogglesRepository togglesRepository3 = goodsActionDependencies.getTogglesRepository();
        CartCache cartCache = goodsActionDependencies.getCartCache();
        BrandConfigProvider brandConfigProvider = goodsActionDependencies.getBrandConfigProvider();
        Context context6 = goodsActionDependencies.getContext();
        // The stamps tabs creator is built ahead of the bottom-sheet mapper that wraps it.
        StampsTabsCreator stampsTabsCreator = new StampsTabsCreator(context6, pricesStateMapper);
        TogglesRepository togglesRepository4 = goodsActionDependencies.getTogglesRepository();
        StampsBottomSheetViewStateMapper stampsBottomSheetViewStateMapper = new StampsBottomSheetViewStateMapper(stampsTabsCreator, togglesRepository4);
        // This mapper collects every piece prepared above plus the injected formatter, so a new
        // constructor argument has to be fetched or built before this line.
        ActionDetailStateToViewStateMapper actionDetailStateToViewStateMapper = new ActionDetailStateToViewStateMapper(goodsActionErrorFormatter, goodsToVerticalProductPreviewMapper, stampsBottomSheetViewStateMapper, listingErrorTextFormatter, context3, togglesRepository3, brandConfigProvider, cartCache);
        // Each call returns a new view model with its own mapper graph; this factory keeps no
        // instance.
        return new ActionDetailViewModel(actionDetailInteractor, actionDetailStateToViewStateMapper);
    }
}
