/*
 * Parcelable copy of the details arguments, stored in the fragment bundle and converted back when
 * read.
 */
package com.torletor.platform.recipes.recipedetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RecipeDetailsArgumentsParcelable(
	val id: String,
	val name: String,
	val source: RecipeDetailsSource,
) : Parcelable
