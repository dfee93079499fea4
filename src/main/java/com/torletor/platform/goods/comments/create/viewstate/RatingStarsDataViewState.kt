package com.torletor.platform.goods.comments.create.viewstate

import com.torletor.uikit.components.RatingStars

/**
 * Рейтинг
 *
 * @property ratingStarsData данные об оценке товара
 */
data class RatingStarsDataViewState(
    val ratingStarsData: RatingStars.RatingStarsData
)
