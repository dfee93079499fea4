package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import androidx.compose.runtime.Composable

/**
 * Лоадер
 */
val RecommendationFeedLoadingLambda: @Composable () -> Unit =
    {
        RecommendationFeedLoading()
    }
