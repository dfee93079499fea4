/*
 * Defines the effects for reviewable goods on the home screen: fetched or loaded goods lists, a
 * load with an optional source, and a scheduled load with a required source. It also has a network
 * error, a star rating for one goods item, a comment-added marker and two data-less singletons.
 * Each class writes out value equality, hashing and string output over its constructor fields. The
 * source is nullable on ReviewItemsLoad and ReviewItemsLoaded but non-null on
 * ScheduleReviewItemsLoad, StarsRateChanged and ReviewCommentAdded, so only the first two can be
 * built without one.
 */
package com.torletor.platform.main.home.mvi.effects

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.Goods

internal sealed interface ReviewableItemsEffect : HomeEffect {
    class ReviewableItemsFetched(
        val reviewableItems: List<Goods>,
    ) : ReviewableItemsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewableItemsFetched) return false

            if (reviewableItems != other.reviewableItems) return false

            return true
        }

        override fun hashCode(): Int {
            return reviewableItems.hashCode()
        }

        override fun toString(): String {
            return "ReviewableItemsFetched(reviewableItems=$reviewableItems)"
        }
    }

    class ReviewItemsLoad(
        val source: ReviewSource?,
    ) : ReviewableItemsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewItemsLoad) return false

            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            // A null source hashes to 0, so a load with no source still has a defined hash. It
            // equals only another load with no source.
            return source?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ReviewItemsLoad(source=$source)"
        }
    }

    class ScheduleReviewItemsLoad(
        val source: ReviewSource,
    ) : ReviewableItemsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScheduleReviewItemsLoad) return false

            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            return source.hashCode()
        }

        override fun toString(): String {
            return "ScheduleReviewItemsLoad(source=$source)"
        }
    }

    class ReviewItemsLoaded(
        val reviewItems: List<Goods>,
        val source: ReviewSource?,
    ) : ReviewableItemsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewItemsLoaded) return false

            if (reviewItems != other.reviewItems) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            var result = reviewItems.hashCode()
            // With a goods list hashing to 3 and a null source, the result is 31 * 3 + 0 = 93.
            result = 31 * result + (source?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ReviewItemsLoaded(reviewItems=$reviewItems, source=$source)"
        }
    }

    class ReviewItemsError(
        val error: BaseNetworkError,
    ) : ReviewableItemsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewItemsError) return false

            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "ReviewItemsError(error=$error)"
        }
    }

    /**
     * rating is any Int; nothing here limits it to a star range.
     */
    class StarsRateChanged(
        val goods: Goods,
        val rating: Int,
        val source: ReviewSource,
    ) : ReviewableItemsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StarsRateChanged) return false

            if (goods != other.goods) return false
            if (rating != other.rating) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            var result = goods.hashCode()
            // The rating is added as its own hash. A goods hash of 1 and a rating of 4 give 31 + 4
            // = 35, and the source is then folded in as 35 * 31 + source hash.
            result = 31 * result + rating
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "StarsRateChanged(goods=$goods, rating=$rating, source=$source)"
        }
    }

    class ReviewCommentAdded(
        val source: ReviewSource,
    ) : ReviewableItemsEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewCommentAdded) return false

            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            return source.hashCode()
        }

        override fun toString(): String {
            return "ReviewCommentAdded(source=$source)"
        }
    }

    /**
     * CloseReviewableItemsWidget and ClearStars are data objects, so each is a single instance
     * whose toString is its bare name and which carries no payload.
     */
    data object CloseReviewableItemsWidget : ReviewableItemsEffect

    data object ClearStars : ReviewableItemsEffect
}
