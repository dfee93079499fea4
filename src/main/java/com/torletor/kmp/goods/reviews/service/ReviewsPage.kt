/*
 * Holds one page of reviews with its total count, and compares pages by both values so equal lists
 * and totals make equal pages.
 */
package com.torletor.kmp.goods.reviews.service

/** One page of reviews together with the [total] count. */
class ReviewsPage(val total: Long, val reviews: ArrayList<Review>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewsPage) return false
        return reviews == other.reviews && total == other.total
    }

    /**
     * Mixes the list hash and total hash by 31, matching the two fields equals compares.
     */
    override fun hashCode(): Int = reviews.hashCode() * 31 + total.hashCode()

    override fun toString(): String = "ReviewsPage(reviews=$reviews, total=$total)"
}
