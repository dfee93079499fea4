/*
 * Builds a new RecipeIngredientsViewModel on each get() call. It takes the interactor and the
 * feature's RecipesDependencies from their providers and wires a chain of mappers between them.
 * The listing mapper and the stamps bottom-sheet mapper are each assembled by hand from parts that
 * RecipesDependencies exposes. Both then feed RecipeIngredientsStateToViewStateMapper, which the
 * view model receives along with the interactor. Nothing is cached between calls, so each view
 * model gets its own mapper objects.
 */
package com.torletor.platform.recipes.di.recipeingredients;

import android.content.Context;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.ListingViewStateMapper;
import com.torletor.platform.recipes.di.RecipesDependencies;
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsStateToViewStateMapper;
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsViewModel;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsInteractor;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesViewModelFactory implements Factory {
  /**
   * Source of the interactor, which is passed unchanged into the view model as its first argument.
   */
  public final Provider<RecipeIngredientsInteractor> interactorProvider;

  /**
   * Feature-wide dependencies that supply the context, toggles, cart cache, brand config and
   * product preview mapper provider used in get().
   */
  public final Provider<RecipesDependencies> dependenciesProvider;

  public RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesViewModelFactory(
      RecipeIngredientsModule.RecipeIngredientsInteractorModule instance,
      Provider<RecipeIngredientsInteractor> interactorProvider,
      InstanceFactory<RecipesDependencies> dependenciesProvider) {
    // Only the two providers are kept; get() never reads the module instance.
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  
  public final Object get() {
    RecipeIngredientsInteractor interactor = interactorProvider.get();
    
    RecipesDependencies dependencies = dependenciesProvider.get();
    
    Context context = dependencies.getContext();
    ListingErrorTextFormatter errorTextFormatter = new ListingErrorTextFormatter(dependencies.getContext());
    // The preview mapper is reached through its own provider, so that provider's get() also runs
    // each time a view model is built.
    GoodsToVerticalProductPreviewMapper productPreviewMapper =
        dependencies.getGoodsToVerticalProductPreviewMapperProvider().get();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    CartCache cartCache = dependencies.getCartCache();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    // Combines the error formatter and preview mapper with cart, toggle and brand state into the
    // mapper for the listing part of the screen.
    ListingViewStateMapper listingViewStateMapper = new ListingViewStateMapper(context, errorTextFormatter,
        productPreviewMapper, togglesRepository, cartCache, brandConfigProvider);
    
    // Built in dependency order: the prices mapper feeds the stamps tab creator, which in turn
    // feeds the bottom-sheet mapper.
    PricesStateMapper pricesStateMapper = new PricesStateMapper(dependencies.getContext());
    StampsTabsCreator stampsTabsCreator = new StampsTabsCreator(dependencies.getContext(), pricesStateMapper);
    StampsBottomSheetViewStateMapper stampsViewStateMapper =
        new StampsBottomSheetViewStateMapper(stampsTabsCreator, dependencies.getTogglesRepository());
    
    // The toggle is read once and passed on as a plain boolean, so the mapper keeps the value seen
    // at creation; a later change reaches only view models built afterwards.
    boolean multilineChipsEnabled = dependencies.getTogglesRepository().isMultilineChipsEnabled();
    RecipeIngredientsStateToViewStateMapper viewStateMapper = new RecipeIngredientsStateToViewStateMapper(
        multilineChipsEnabled, listingViewStateMapper, stampsViewStateMapper);
    
    return new RecipeIngredientsViewModel(interactor, viewStateMapper);
  }
}
