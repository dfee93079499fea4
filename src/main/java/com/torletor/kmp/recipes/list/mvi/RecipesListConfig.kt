/*
 * Holds the entry source that a recipes list is set up with.
 */
package com.torletor.kmp.recipes.list.mvi

import com.torletor.kmp.recipes.analytics.RecipesListEntrySource

data class RecipesListConfig(val source: RecipesListEntrySource)
