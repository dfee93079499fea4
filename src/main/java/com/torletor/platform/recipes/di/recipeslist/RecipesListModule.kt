/*
 * Declares an empty Dagger view-model module and a subcomponent factory interface extending the
 * recipes list component factory.
 */
package com.torletor.platform.recipes.di.recipeslist

import com.torletor.platform.recipes.recipeslist.RecipesListComponent
import dagger.Module

@Module
class RecipesListModule {

	@Module
	class RecipesListViewModelModule {

	}

	interface RecipesListSubComponent {

		interface Factory : RecipesListComponent.Factory
	}
}
