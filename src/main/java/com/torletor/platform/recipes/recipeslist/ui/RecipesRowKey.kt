/*
 * Parcelable key that identifies a recipes row by its integer index.
 */
package com.torletor.platform.recipes.recipeslist.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RecipesRowKey(val index: Int) : Parcelable
