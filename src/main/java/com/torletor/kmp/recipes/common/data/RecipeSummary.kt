package com.torletor.kmp.recipes.common.data

/**
 * Рецепт (без ингредиентов). Все поля — строки; [complexity] и [numberPersons] могут отсутствовать.
 */
data class RecipeSummary(
    val id: String,
    val url: String,
    val name: String,
    val image: String,
    val viewImage: String,
    val imageNewUI: String,
    val complexity: String?,
    val numberPersons: String?,
    val description: String,
)
