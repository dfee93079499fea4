/*
 * Creates the goods listing view model. get() reads the interactor, catalog dependencies, listing
 * arguments, prices mapper and product-preview mapper from their providers, then builds a new
 * chain of view-state mappers. The stamps tabs creator feeds the stamps bottom-sheet mapper. The
 * error formatter and product-preview mapper feed the listing view-state mapper. Those two
 * mappers, together with the arguments, make up the state-to-view-state mapper, which the view
 * model receives along with the interactor and the toggles repository.
 */
package com.torletor.platform.catalog.di.listing;

import android.content.Context;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.listing.GoodsListingArguments;
import com.torletor.platform.catalog.listing.GoodsListingStateToViewStateMapper;
import com.torletor.platform.catalog.listing.GoodsListingViewModel;
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor;
import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.ListingViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory implements Factory<GoodsListingViewModel> {
    public final Provider<CatalogDependencies> dependenciesProvider;

    public final Provider<GoodsListingInteractor> interactorProvider;

    public final Provider<GoodsListingArguments> argumentsProvider;

    public final Provider<PricesStateMapper> pricesStateMapperProvider;

    public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

    /**
     * The two goods-mapper factories arrive as concrete types but are stored as plain Provider
     * fields, so get() relies only on their get() methods.
     */
    public GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory(
            GoodsListingModule.GoodsListingInteractorModule instance,
            Provider<GoodsListingInteractor> interactorProvider,
            InstanceFactory<CatalogDependencies> dependenciesProvider,
            InstanceFactory<GoodsListingArguments> argumentsProvider,
            GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider,
            GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider
    ) {
        this.interactorProvider = interactorProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.argumentsProvider = argumentsProvider;
        this.pricesStateMapperProvider = pricesStateMapperProvider;
        this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
    }

    @Override
    public final GoodsListingViewModel get() {
        // Every mapper created with new below belongs to this view model alone. Only the
        // provider-supplied objects could be shared with other instances.
        GoodsListingInteractor interactor = interactorProvider.get();
        CatalogDependencies dependencies = dependenciesProvider.get();
        GoodsListingArguments arguments = argumentsProvider.get();
        PricesStateMapper pricesStateMapper = pricesStateMapperProvider.get();
        GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper =
                goodsToVerticalProductPreviewMapperProvider.get();
        // The error formatter's only use is as an input to the listing view-state mapper below.
        ListingErrorTextFormatter errorTextFormatter = new ListingErrorTextFormatter(dependencies.getContext());
        // Every Context used in this method comes from a separate dependencies.getContext() call.
        // This one goes to the state-to-view-state mapper.
        Context stateMapperContext = dependencies.getContext();
        // The prices mapper taken from its provider is reused inside the stamps tabs creator, and
        // that creator is the first input of the bottom-sheet mapper.
        StampsTabsCreator stampsTabsCreator = new StampsTabsCreator(dependencies.getContext(), pricesStateMapper);
        StampsBottomSheetViewStateMapper stampsBottomSheetViewStateMapper =
                new StampsBottomSheetViewStateMapper(stampsTabsCreator, dependencies.getTogglesRepository());
        // This mapper is the only consumer here of the error formatter and the vertical
        // product-preview mapper obtained above.
        ListingViewStateMapper listingViewStateMapper = new ListingViewStateMapper(
                dependencies.getContext(),
                errorTextFormatter,
                goodsToVerticalProductPreviewMapper,
                dependencies.getTogglesRepository(),
                dependencies.getCartCache(),
                dependencies.getBrandConfigProvider()
        );
        // The bottom-sheet mapper and the listing mapper built above reach the view model only
        // through this mapper, next to the listing arguments.
        GoodsListingStateToViewStateMapper stateToViewStateMapper = new GoodsListingStateToViewStateMapper(
                arguments,
                stampsBottomSheetViewStateMapper,
                listingViewStateMapper,
                stateMapperContext,
                dependencies.getTogglesRepository()
        );
        // The toggles repository is passed to the view model and also to three of the mappers,
        // each time through dependencies.getTogglesRepository().
        return new GoodsListingViewModel(interactor, stateToViewStateMapper, dependencies.getTogglesRepository());
    }
}
