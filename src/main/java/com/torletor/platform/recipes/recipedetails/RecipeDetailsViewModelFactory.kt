/*
 * Supplies the details view model by creating a fresh subcomponent from the stored arguments on
 * each create call.
 */
package com.torletor.platform.recipes.recipedetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class RecipeDetailsViewModelFactory(
	private val factory: RecipeDetailsComponent.Factory,
	private val arguments: RecipeDetailsArguments,
) : ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		val subcomponent = factory.create(arguments = arguments)
		// modelClass is ignored, so requesting another type fails with a ClassCastException where
		// the result is used.
		@Suppress("UNCHECKED_CAST")
		return subcomponent.providesViewModelProvider.get() as T
	}
}
