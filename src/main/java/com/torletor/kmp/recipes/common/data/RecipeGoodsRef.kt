package com.torletor.kmp.recipes.common.data

/** Ссылка на товар рецепта. */
data class RecipeGoodsRef(val id: String)
