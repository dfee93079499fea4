/*
 * Declares two Retrofit GET calls on the same path. They differ only in the JSON string passed as
 * the request query parameter.
 */
package com.torletor.platform.recipes.data

import com.torletor.platform.recipes.data.dto.RecipeDetailsResponseDto

import retrofit2.http.GET
import retrofit2.http.Query

internal interface RecipesRestApi {

    @GET("api/rest/")
    suspend fun getDetails(
        @Query("request")
        request: String
    ): RecipeDetailsResponseDto

    @GET("api/rest/")
    suspend fun addIngredientsToCart(
        @Query("request")
        request: String
    )
}
