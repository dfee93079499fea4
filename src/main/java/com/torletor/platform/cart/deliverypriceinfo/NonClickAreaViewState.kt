/*
 * Models four display variants of a non-clickable info area, each holding a text and a color that
 * defaults to NonClickAreaColors.Light. Callers read any variant through the shared getText and
 * getColor, so they can render it without checking which case it is.
 */
package com.torletor.platform.cart.deliverypriceinfo

import com.torletor.uikit.components.NonClickAreaColors

sealed interface NonClickAreaViewState {

    /**
     * Text and color are private, so the interface getters are the only way to read them.
     */
    data class ExistCart(
        private val text: String,

        private val color: NonClickAreaColors = NonClickAreaColors.Light,
    ) : NonClickAreaViewState {
        override fun getText(): String = text
        override fun getColor(): NonClickAreaColors = color
    }

    data class Pickup(
        private val text: String,
        private val color: NonClickAreaColors = NonClickAreaColors.Light,
    ) : NonClickAreaViewState {
        override fun getText(): String = text
        override fun getColor(): NonClickAreaColors = color
    }

    /**
     * Only this variant carries a second line, subtitleText, which is outside the shared
     * interface, so callers must match this type to read it.
     */
    data class AvailableDiscount(
        private val text: String,
        private val color: NonClickAreaColors = NonClickAreaColors.Light,
        val subtitleText: String,
    ) : NonClickAreaViewState {
        override fun getText(): String = text
        override fun getColor(): NonClickAreaColors = color
    }

    data class EmptyCart(
        private val text: String,
        private val color: NonClickAreaColors = NonClickAreaColors.Light,
    ) : NonClickAreaViewState {
        override fun getText(): String = text
        override fun getColor(): NonClickAreaColors = color
    }

    fun getText(): String
    fun getColor(): NonClickAreaColors
}
