/*
 * Names the screens a review action starts from; toString returns each screen's snake_case string.
 */
package com.torletor.platform.goods.analytics

enum class ReviewSource(val value: String) {
    MAIN_PAGE("main_page"),
    MODAL_MAIN_PAGE("modal_main_page"),
    MODAL_START_PAGE("modal_start_page"),
    START_PAGE("start_page"),
    PRODUCT_PAGE("product_page"),
    ALL_REVIEWS("all_reviews");

    override fun toString() = value
}
