/*
 * No-argument callback with two bodies picked by classId: one fires a RightIcon's onClick, the
 * other returns the recipes command list for a content deeplink.
 */
package com.torletor.uikit.components

import com.torletor.platform.recipes.RecipesCommand
import com.torletor.platform.recipes.recipeslist.RecipeListSource
import ru.talrolor.navigation.deeplinks.handlers.ContentDeeplinkHandler

class TextInputsLambda2(
	private val `value`: Any?,
	private val classId: Int,
) : Function0<Any?> {
	// classId selects which of the merged lambda bodies runs
	override fun invoke(): Any? = when (classId) {
		0 -> {
			(value as TextInputs.RightIcon).onClick.invoke()
			Unit
		}
		else -> {
			val handler = value as ContentDeeplinkHandler
			val recipes = RecipesCommand.OpenRecipes(RecipeListSource.DEEPLINK)
			// When the brand's deeplink config lacks supportsRecipes, the null is dropped and the
			// result is an empty list; otherwise it holds the single OpenRecipes command.
			listOfNotNull(if (!handler.brandConfigProvider.deeplink().supportsRecipes) null else recipes)
		}
	}
}
