/*
 * Maps a decoded recipe DTO onto the domain summary by copying each field unchanged.
 */
package com.torletor.kmp.recipes.data

import com.torletor.kmp.recipes.common.data.RecipeSummary

/**
 * Complexity and numberPersons stay nullable here.
 */
fun RecipeDto.toDomain() = RecipeSummary(
    id = id, url = url, name = name,
    image = image, viewImage = viewImage, imageNewUI = imageNewUI,
    complexity = complexity, numberPersons = numberPersons, description = description,
)
