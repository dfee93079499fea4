package com.torletor.kmp.auth.tokens

import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetEffect

// Kind 0 reports whether a closure is pending; any other kind emits the favorite categories shown event.
internal class SessionCloserCallback(
    private val target: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            // Throws ClassCastException when target is not a SessionCloser.
            0 -> (target as SessionCloser).pending != null
            else -> {
                // Erased cast: a function with a different parameter type fails only when called.
                @Suppress("UNCHECKED_CAST")
                val emit = target as (Any) -> Any?
                emit(CmsFavoriteCategoriesWidgetEffect.Analytics.FavoriteCategoriesShown)
                // Unit keeps both branches within the Any return type.
                Unit
            }
        }
}
