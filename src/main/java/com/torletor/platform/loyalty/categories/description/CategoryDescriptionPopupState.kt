/*
 * Bundles a category's name, description text and icon bounds into one immutable value that a
 * popup can position against.
 */
package com.torletor.platform.loyalty.categories.description

import androidx.compose.ui.geometry.Rect

data class CategoryDescriptionPopupState(val categoryName: String, val description: String, val iconRect: Rect)
