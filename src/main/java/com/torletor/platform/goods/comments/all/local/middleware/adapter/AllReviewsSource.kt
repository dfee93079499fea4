/*
 * Supplies the custom-quantity source for this screen, returning CustomQtySource.ALL_REVIEWS for
 * every state without reading it.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

class AllReviewsSource : (CommentsAllLocalState) -> CustomQtySource {
    override fun invoke(state: CommentsAllLocalState) = CustomQtySource.ALL_REVIEWS
}
