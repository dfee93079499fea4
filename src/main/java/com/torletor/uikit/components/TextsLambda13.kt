package com.torletor.uikit.components

import com.torletor.platform.catalog.listing.mvi.middleware.cart.FavoriteClickMiddlewareAdapterFilterIsInstance
import kotlinx.coroutines.flow.Flow

/** Shared callback: variant 0 is a no-op on a string, any other variant wraps a flow in a filter. */
class TextsLambda13(@JvmField val classId: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Variant 0 needs a String and any other variant needs a Flow; another type throws.
        return when (classId) {
            0 -> {
                // The cast only checks the type and the result is unused.
                value as String
                Unit
            }
            else -> FavoriteClickMiddlewareAdapterFilterIsInstance(value as Flow<*>)
        }
    }
}
