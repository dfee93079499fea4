/*
 * Declares an empty Dagger interactor module and a subcomponent factory interface that extends the
 * recipe ingredients component factory.
 */
package com.torletor.platform.recipes.di.recipeingredients

import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsComponent
import dagger.Module

@Module
class RecipeIngredientsModule {

	@Module
	class RecipeIngredientsInteractorModule {

	}

	interface RecipeIngredientsSubComponent {

		interface Factory :
			RecipeIngredientsComponent.Factory
	}
}
