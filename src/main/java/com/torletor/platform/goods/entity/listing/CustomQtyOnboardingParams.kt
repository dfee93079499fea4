/*
 * Holds float coordinates, an integer size, and top and bottom texts for an onboarding hint.
 */
package com.torletor.platform.goods.entity.listing

data class CustomQtyOnboardingParams(
    val x: Float,
    val y: Float,
    val width: Int,
    val height: Int,
    val topText: String,
    val bottomText: String
)
