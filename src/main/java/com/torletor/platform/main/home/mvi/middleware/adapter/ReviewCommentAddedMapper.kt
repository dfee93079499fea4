/*
 * Builds a ReviewCommentAdded effect by matching the source string to a ReviewSource constant
 * name.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect

internal class ReviewCommentAddedMapper : (String?) -> ReviewableItemsEffect {

    override fun invoke(source: String?): ReviewableItemsEffect {
        val reviewSource = try {
            // Null is replaced so valueOf gets a non-null argument. A name that is not a constant
            // throws IllegalArgumentException.
            ReviewSource.valueOf(source ?: "")
        } catch (
            ex: Exception
        ) {
            // An unknown source falls back to MAIN_PAGE instead of propagating the exception.
            ReviewSource.MAIN_PAGE
        }
        return ReviewableItemsEffect.ReviewCommentAdded(reviewSource)
    }
}
