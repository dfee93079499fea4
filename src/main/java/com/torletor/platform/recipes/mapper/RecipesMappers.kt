/*
 * Converts a shared recipe summary into the platform recipe entity.
 */
package com.torletor.platform.recipes.mapper

import com.torletor.kmp.recipes.common.data.RecipeSummary
import com.torletor.platform.entity.receipe.Recipe
import com.torletor.platform.entity.receipe.RecipeDifficultType

/**
 * Difficulty is looked up from the server complexity value, a null person count becomes an empty
 * string, and comments always start empty.
 */
fun RecipeSummary.toPlatform(): Recipe {
	return Recipe(
		id = id,
		url = url,
		name = name,
		difficult = RecipeDifficultType.byServerValue(complexity),
		numberPersons = numberPersons ?: "",
		image = image,
		viewImage = viewImage,
		imageNewUI = imageNewUI,
		description = description,
		comment = emptyList(),
	)
}
