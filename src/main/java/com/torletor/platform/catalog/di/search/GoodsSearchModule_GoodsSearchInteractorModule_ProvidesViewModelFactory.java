/*
 * Builds the goods-search screen's view model on each get() call from an injected interactor,
 * catalog dependencies and a product-preview mapper. The interactor and preview mapper come from
 * their providers; the other mappers and formatters are created fresh here. They are wired
 * together into a GoodsSearchStateToViewStateMapper that turns interactor state into view state.
 */
package com.torletor.platform.catalog.di.search;

import android.content.Context;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.search.GoodsSearchStateToViewStateMapper;
import com.torletor.platform.catalog.search.GoodsSearchViewModel;
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor;
import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.ListingViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Dagger factory whose get() result is typed as Object and holds a GoodsSearchViewModel.
 */
public final class GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<GoodsSearchInteractor> interactorProvider;
    public final Provider<CatalogDependencies> dependenciesProvider;
    public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

    /**
     * The module argument is not stored, so only the three providers decide what get() produces.
     */
    public GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory(
            GoodsSearchModule.GoodsSearchInteractorModule module,
            Provider interactorProvider,
            InstanceFactory dependencies,
            GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider
    ) {
        this.interactorProvider = interactorProvider;
        this.dependenciesProvider = dependencies;
        this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
    }

    @Override
    public final Object get() {
        // Each get() pulls new values from all three providers before building anything, so the
        // view model sees whatever each provider supplies at that moment.
        GoodsSearchInteractor interactor = this.interactorProvider.get();
        CatalogDependencies dependencies = this.dependenciesProvider.get();
        GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper = this.goodsToVerticalProductPreviewMapperProvider.get();
        // Calling getClass() on each value throws NullPointerException right away if a provider
        // returned null, instead of failing later inside a mapper constructor.
        interactor.getClass();
        dependencies.getClass();
        goodsToVerticalProductPreviewMapper.getClass();
        // One formatter instance is passed to both the listing mapper and the search state mapper,
        // so both format error text the same way.
        ListingErrorTextFormatter errorTextFormatter = new ListingErrorTextFormatter(dependencies.getContext());
        Context context = dependencies.getContext();
        // This prices mapper is built locally from the context, not injected, and its only
        // consumer in this method is the stamps tab creator.
        PricesStateMapper pricesStateMapper = new PricesStateMapper(dependencies.getContext());
        StampsTabsCreator stampsTabsCreator = new StampsTabsCreator(dependencies.getContext(), pricesStateMapper);
        StampsBottomSheetViewStateMapper stampsBottomSheetViewStateMapper = new StampsBottomSheetViewStateMapper(stampsTabsCreator, dependencies.getTogglesRepository());
        // The listing mapper handles the shared listing part of the state, while the outer mapper
        // also takes the stamps bottom-sheet mapper, the context, the toggles repository and the
        // cart cache.
        GoodsSearchStateToViewStateMapper stateToViewStateMapper = new GoodsSearchStateToViewStateMapper(
                new ListingViewStateMapper(
                        dependencies.getContext(), errorTextFormatter, goodsToVerticalProductPreviewMapper, dependencies.getTogglesRepository(), dependencies.getCartCache(), dependencies.getBrandConfigProvider()),
                goodsToVerticalProductPreviewMapper,
                stampsBottomSheetViewStateMapper,
                context,
                errorTextFormatter,
                dependencies.getTogglesRepository(),
                dependencies.getCartCache()
        );
        // The view model receives only the interactor and the finished state mapper; every other
        // object built above is reachable only through that mapper.
        return new GoodsSearchViewModel(interactor, stateToViewStateMapper);
    }
}
