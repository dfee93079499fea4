/*
 * Hosts the recipe details Compose screen in a fragment. It resolves the component factory from
 * the application and the arguments from the bundle. It then builds the view model through a
 * factory that creates a subcomponent.
 */
package com.torletor.platform.recipes.recipedetails

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.recipes.RecipesApi
import com.torletor.platform.recipes.recipedetails.ui.RecipeDetailsScreenContent

class RecipeDetailsFragment : Fragment() {

	/**
	 * Resolved without synchronization, so the first read must come from one thread while a
	 * context is attached.
	 */
	private val viewModelFactory: RecipeDetailsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
		(requireContext().applicationContext as Application)
			.getComponent(RecipesApi::class.java)
			.recipeDetailsComponentFactory
	}

	private val fragmentArguments: RecipeDetailsArguments by lazy(LazyThreadSafetyMode.NONE) {
		// A bundle without this parcelable ends in the IllegalStateException raised below.
		val argumentsParcelable =
			requireArguments().getParcelable<RecipeDetailsArgumentsParcelable>("ARGUMENTS")
		if (argumentsParcelable != null) {
			with(argumentsParcelable) {
				RecipeDetailsArguments(
					id = id,
					name = name,
					source = source,
				)
			}
		} else {
			error("Arguments must be set")
		}
	}

	/**
	 * The factory block runs only when the store holds no instance. A recreated fragment therefore
	 * reuses the existing view model and skips both lookups.
	 */
	private val viewModel: RecipeDetailsViewModel by viewModels {
		RecipeDetailsViewModelFactory(
			factory = viewModelFactory,
			arguments = fragmentArguments,
		)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		// The view model is first touched during composition, which is when it gets created.
		setContent {
			RecipeDetailsScreenContent(viewModel)
		}
	}
}
