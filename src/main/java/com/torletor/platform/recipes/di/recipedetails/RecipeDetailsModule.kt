/*
 * Declares an empty Dagger module and a subcomponent factory interface extending the recipe
 * details component factory.
 */
package com.torletor.platform.recipes.di.recipedetails

import com.torletor.platform.recipes.recipedetails.RecipeDetailsComponent
import dagger.Module

@Module
class RecipeDetailsModule {

	@Module
	class RecipeDetailsViewModelModule {

	}

	interface RecipeDetailsSubComponent {

		interface Factory :
			RecipeDetailsComponent.Factory
	}
}
