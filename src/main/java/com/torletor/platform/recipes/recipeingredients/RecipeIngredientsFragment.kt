/*
 * Hosts the recipe ingredients screen as a Compose view. It reads the recipe id, name and good ids
 * from the "ARGUMENTS" parcelable and gets a view model built through the factory from the
 * application's RecipesApi component. Buy-with-stamps actions from the UI become
 * RecipeIngredientsEffect values sent to the view model's interactor.
 */
package com.torletor.platform.recipes.recipeingredients

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.listing.android.BuyWithStampsCallbacks
import com.torletor.platform.recipes.RecipesApi
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

class RecipeIngredientsFragment : Fragment() {

    /**
     * Resolved on first use, which needs an attached fragment because requireContext throws
     * otherwise; the application context must be an Application or the cast fails.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent<RecipesApi>().recipeIngredientsComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalStateException when no parcelable is stored under "ARGUMENTS";
        // requireArguments already throws if no bundle was set.
        requireArguments().getParcelable<RecipeIngredientsParcelable>("ARGUMENTS")?.let { parcelable ->
            RecipeIngredientsArguments(
                recipeId = parcelable.recipeId,
                recipeName = parcelable.recipeName,
                goodIds = parcelable.goodIds,
            )
        } ?: error("Arguments must be set")
    }

    /**
     * The lambda runs only when the store holds no view model yet, so a retained view model keeps
     * the arguments it was first built with.
     */
    private val viewModel by viewModels<RecipeIngredientsViewModel> {
        RecipeIngredientsViewModelFactory(
            factory = viewModelFactory,
            args = fragmentArguments,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Tab index and visibility state pass through unchanged; add-to-cart keeps only
                // goods id and operation, dropping the two middle parameters.
                RecipeIngredientsScreenContent(
                    model = viewModel,
                    callbacks = RecipeIngredientsScreenCallbacks(
                        buyWithStamps = BuyWithStampsCallbacks(
                            onVisibilityStateChanged = { viewModel.interactor.effect(RecipeIngredientsEffect.StampsBottomSheet.UpdateState(it)) },
                            onTabClicked = { index -> viewModel.interactor.effect(RecipeIngredientsEffect.Stamps.SelectStamps(index)) },
                            onAddToCartClicked = { goodsId, _, _, operation ->
                                viewModel.interactor.effect(
                                    RecipeIngredientsEffect.StartGoodsOperation(
                                        goodsId = goodsId,
                                        operation = operation,
                                    ),
                                )
                            },
                        ),
                    ),
                )
            }
        }
    }
}
