/*
 * Defines the serialized shape of a recipe details request: a shared header plus a body with the
 * recipe id, a count and flags choosing which sections to return. The nested classes become nested
 * objects under the capitalized SerialName keys.
 */
package com.torletor.platform.recipes.data.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipeDetailsRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: RecipeDetailsRequestBodyDto
) {
    /**
     * The Kotlin property returnDto is serialized under the key "Return".
     */
    @Serializable
    data class RecipeDetailsRequestBodyDto(
        @SerialName("Count")
        val count: Int,
        @SerialName("Id")
        val id: String,
        @SerialName("Return")
        val returnDto: ReturnDto
    ) {
        /**
         * None of the three flags has a default, so every flag must be set when the request is
         * built.
         */
        @Serializable
        data class ReturnDto(
            @SerialName("Cooking")
            val cooking: Boolean,
            @SerialName("Goods")
            val goods: Boolean,
            @SerialName("Ingredient")
            val ingredient: Boolean
        )
    }
}
