/*
 * Hosts the recipes list as a Compose screen inside a Fragment. The list source comes from the
 * fragment arguments, and the component factory comes from the application's RecipesApi component.
 * Both go into RecipesListViewModelFactory, so viewModels creates the view model only when none
 * exists yet for this owner.
 */
package com.torletor.platform.recipes.recipeslist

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
import com.torletor.platform.recipes.recipeslist.ui.RecipesListScreenContent
import kotlin.LazyThreadSafetyMode

class RecipesListFragment : Fragment() {

    /**
     * Unsynchronized lazy lookup of the application-level component. The cast requires the
     * application context to be an Application.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(RecipesApi::class.java)
            .recipesListComponentFactory
    }

    /**
     * The factory lambda runs only when a new view model must be built, and only then are the lazy
     * source and component read. Both need the fragment attached with arguments.
     */
    private val viewModel: RecipesListViewModel by viewModels {
        RecipesListViewModelFactory(
            factory = viewModelFactory,
            source = shownSource
        )
    }

    /**
     * Throws when the SOURCE_ARGUMENT string is absent. A string that is not a RecipeListSource
     * name makes valueOf throw IllegalArgumentException.
     */
    private val shownSource by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("SOURCE_ARGUMENT")?.let { RecipeListSource.valueOf(it) }
            ?: error("Arguments is required parameter for ${RecipesListFragment::class.java.name}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                RecipesListScreenContent(model = viewModel)
            }
        }
    }
}
