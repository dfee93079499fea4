/*
 * Creates the recipe details subcomponent from screen arguments; the view-model factory then reads
 * its view-model provider.
 */
package com.torletor.platform.recipes.recipedetails

import com.torletor.platform.recipes.di.`DaggerRecipesDaggerComponent$RecipeDetailsSubComponentImpl`

interface RecipeDetailsComponent {

	interface Factory {
		fun create(arguments: RecipeDetailsArguments): `DaggerRecipesDaggerComponent$RecipeDetailsSubComponentImpl`
	}
}
