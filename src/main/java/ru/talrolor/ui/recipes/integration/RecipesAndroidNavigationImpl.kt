/*
 * Routes each of the three recipe screen fragments to the app Navigator, giving each fragment type
 * its own fixed tag. Callers build the fragment instance; this class only forwards it and chooses
 * the tag.
 */
package ru.talrolor.ui.recipes.integration

import com.torletor.platform.recipes.api.RecipesAndroidNavigation
import com.torletor.platform.recipes.recipedetails.RecipeDetailsFragment
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsFragment
import com.torletor.platform.recipes.recipeslist.RecipesListFragment
import ru.talrolor.navigation.Navigator
import javax.inject.Inject

class RecipesAndroidNavigationImpl @Inject constructor(
    private val navigator: Navigator
) : RecipesAndroidNavigation {

    override fun navigateToRecipeDetails(fragment: RecipeDetailsFragment) {
        // The tag is the simple class name of the fragment type, and the other two methods follow
        // the same pattern.
        navigator.navigateTo(
            fragment = fragment,
            tag = "RecipeDetailsFragment"
        )
    }

    override fun navigateToRecipeIngredients(fragment: RecipeIngredientsFragment) {
        navigator.navigateTo(
            fragment = fragment,
            tag = "RecipeIngredientsFragment"
        )
    }

    override fun navigateToRecipesList(fragment: RecipesListFragment) {
        navigator.navigateTo(
            fragment = fragment,
            tag = "RecipesListFragment"
        )
    }

}
