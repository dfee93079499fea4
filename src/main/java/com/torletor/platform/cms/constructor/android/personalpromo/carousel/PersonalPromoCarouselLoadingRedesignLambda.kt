/*
 * Loading item for the redesigned carousel: every lazy item index draws the same SkeletonCard
 * built from SkeletonPlaceholder, and the index is ignored.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val PersonalPromoCarouselLoadingRedesignLambda: @Composable LazyItemScope.(Int) -> Unit = {
    SkeletonCard(SkeletonPlaceholder)
}
