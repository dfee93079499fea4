/*
 * Holds either a Success value or a RecipesError Failure; covariance lets Failure fit any T.
 */
package com.torletor.kmp.recipes.common.data

sealed interface RecipesResult<out T> {
    data class Success<T>(val value: T) : RecipesResult<T>
    data class Failure(val error: RecipesError) : RecipesResult<Nothing>
}
