package com.torletor.kmp.recipes.common.data

/** Шаг приготовления. */
data class RecipeCookingStep(
    val id: String,
    val recipeId: String,
    val image: String,
    val imageNewUi: String,
    val description: String,
    val position: String,
)
