/*
 * Describes one recipe category; its id, name and sort order are all strings.
 */
package com.torletor.kmp.recipes.common.data

data class RecipeCategory(val id: String, val name: String, val sort: String)
