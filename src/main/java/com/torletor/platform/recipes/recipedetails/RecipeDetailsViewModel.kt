/*
 * Builds the recipe details screen model from an acquired feature session and exposes its state
 * mapped to view state. It forwards UI intents as effects and releases the session when cleared.
 * Construction order matters: the model is created, then the state flow is built, then the model
 * is started. Clearing cancels the model coroutines before releasing the session.
 */
package com.torletor.platform.recipes.recipedetails

import android.content.Context
import androidx.lifecycle.ViewModel
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent
import androidx.lifecycle.viewModelScope
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.recipes.analytics.RecipesDetailsEntrySource
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsConfig
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.navigation.Router
import com.torletor.platform.recipes.RecipesFeatureSession
import com.torletor.platform.recipes.recipedetails.middleware.recipeDetailsNavigationMiddleware
import com.torletor.platform.recipes.recipedetails.viewstate.RecipeDetailsStateToViewStateMapper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class RecipeDetailsViewModel(
	private val recipesFeatureSession: RecipesFeatureSession,
	arguments: RecipeDetailsArguments,
	router: Router,
	context: Context,
	formatter: AndroidErrorTextFormatter,
) : ViewModel() {

	private val stateMapper = RecipeDetailsStateToViewStateMapper(
		context = context,
		errorTextFormatter = formatter,
	)

	/**
	 * Acquires the session before creating the details model; the matching release happens in
	 * onCleared. The middleware hands effects to the router, and a null result from createDetails
	 * throws a NullPointerException here.
	 */
	internal val model: ScreenModel<RecipesDetailsState, RecipesDetailsEffect, RecipesDetailsState> =
		recipesFeatureSession.acquire().createDetails(
			RecipesDetailsConfig(
				recipeId = arguments.id,
				recipeName = arguments.name,
				source = when (arguments.source) {
					// Each screen source maps to the analytics entry source of the same name.
					RecipeDetailsSource.RECIPE_CAROUSEL -> RecipesDetailsEntrySource.RECIPE_CAROUSEL
					RecipeDetailsSource.ALL_RECIPE -> RecipesDetailsEntrySource.ALL_RECIPE
					RecipeDetailsSource.DEEPLINK -> RecipesDetailsEntrySource.DEEPLINK
					RecipeDetailsSource.BANNER -> RecipesDetailsEntrySource.BANNER
				}
			),
			setOf({ effects, _ -> recipeDetailsNavigationMiddleware(router)(effects) }),
		)!!

	/**
	 * Collection starts with the first subscriber and then keeps running in viewModelScope. The
	 * initial value is mapped synchronously from the model's current state, so collectors see a
	 * value at once.
	 */
	val stateFlow = model.publicStateFlow
		.mapWithDistinct(stateMapper)
		.stateIn(
			viewModelScope,
			SharingStarted.Lazily,
			stateMapper(model.publicStateFlow.value)
		)

	fun handleIntent(intent: RecipeDetailsIntent) {
		model.effect(
			when (intent) {
				RecipeDetailsIntent.Back -> RecipesDetailsEffect.Navigation.Back
				// Retry reloads the details through the Load effect.
				RecipeDetailsIntent.Retry -> RecipesDetailsEffect.Load
				RecipeDetailsIntent.OpenIngredients -> RecipesDetailsEffect.OpenRecipeIngredients
				is RecipeDetailsIntent.TabSelected -> RecipesDetailsEffect.TabSelected(intent.position)
			}
		)
	}

	/**
	 * Runs after the property initializers above, so the initial value of stateFlow comes from the
	 * state before start.
	 */
	init {
		model.start()
	}

	override fun onCleared() {
		// Cancels the model coroutines before the session acquired for them is released.
		model.coroutineContext.cancel()
		recipesFeatureSession.release()
		super.onCleared()
	}
}
