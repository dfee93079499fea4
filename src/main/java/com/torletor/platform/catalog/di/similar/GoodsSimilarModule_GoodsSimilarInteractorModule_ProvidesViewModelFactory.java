/*
 * Builds the similar-goods view model on each get() call from an injected interactor, catalog
 * dependencies, a product-preview mapper and a prices mapper. It creates an error formatter and a
 * listing view-state mapper from the dependencies, wraps them in
 * GoodsSimilarStateToViewStateMapper, and hands that mapper to the view model together with the
 * interactor.
 */
package com.torletor.platform.catalog.di.similar;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.similar.GoodsSimilarStateToViewStateMapper;
import com.torletor.platform.catalog.similar.GoodsSimilarViewModel;
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarInteractor;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.ListingViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Dagger factory whose get() result is typed as Object and holds a GoodsSimilarViewModel.
 */
public final class GoodsSimilarModule_GoodsSimilarInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<GoodsSimilarInteractor> interactorProvider;
    public final Provider<CatalogDependencies> dependenciesProvider;
    public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;
    public final Provider<PricesStateMapper> pricesStateMapperProvider;

    /**
     * Unlike the search factory, the prices mapper is injected here through its own provider
     * rather than built from the context.
     */
    public GoodsSimilarModule_GoodsSimilarInteractorModule_ProvidesViewModelFactory(
            GoodsSimilarModule.GoodsSimilarInteractorModule module,
            Provider interactorProvider,
            InstanceFactory dependencies,
            GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider,
            GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider
    ) {
        this.interactorProvider = interactorProvider;
        this.dependenciesProvider = dependencies;
        this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
        this.pricesStateMapperProvider = pricesStateMapperProvider;
    }

    @Override
    public final Object get() {
        // All four providers are read on every get() call, before any object is built.
        GoodsSimilarInteractor interactor = this.interactorProvider.get();
        CatalogDependencies dependencies = this.dependenciesProvider.get();
        GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper = this.goodsToVerticalProductPreviewMapperProvider.get();
        PricesStateMapper pricesStateMapper = this.pricesStateMapperProvider.get();
        // Calling getClass() on each value throws NullPointerException if any provider returned
        // null.
        interactor.getClass();
        dependencies.getClass();
        goodsToVerticalProductPreviewMapper.getClass();
        pricesStateMapper.getClass();
        // The formatter is built from the dependencies' context and is used only by the listing
        // mapper below.
        ListingErrorTextFormatter errorTextFormatter = new ListingErrorTextFormatter(dependencies.getContext());
        // The listing mapper covers the product list, while the outer mapper adds prices and
        // toggle-dependent behavior; the toggles repository is read once for each of the two
        // mappers.
        GoodsSimilarStateToViewStateMapper stateToViewStateMapper = new GoodsSimilarStateToViewStateMapper(
                new ListingViewStateMapper(
                        dependencies.getContext(),
                        errorTextFormatter,
                        goodsToVerticalProductPreviewMapper,
                        dependencies.getTogglesRepository(),
                        dependencies.getCartCache(),
                        dependencies.getBrandConfigProvider()
                ),
                pricesStateMapper,
                dependencies.getTogglesRepository()
        );
        // Each call returns a new view model that is not cached here.
        return new GoodsSimilarViewModel(interactor, stateToViewStateMapper);
    }
}
