/*
 * Holds the suggestions that TextSuggestsLazyRow renders in list order.
 */
package com.torletor.uikit.components.suggests

data class TextSuggestsViewState(
    val suggests: ArrayList<TextSuggest>,
)
