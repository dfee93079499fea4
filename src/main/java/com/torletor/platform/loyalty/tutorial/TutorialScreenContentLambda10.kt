package com.torletor.platform.loyalty.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Restarts CategoriesRow with the captured arguments on recomposition.
@Composable
internal fun TutorialScreenContentLambda10(
    modifier: Modifier,
    categories: List<Int>,
    selectedCategory: Int,
) {
    // Arguments pass through unchanged; selectedCategory is not checked against the list size.
    CategoriesRow(modifier, categories, selectedCategory)
}
