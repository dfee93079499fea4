/*
 * Builds the floating "rate products" action from a list of goods. The item count picks a plural
 * subtitle. Distinct, non-blank image URLs become the preview images. The icon is a fixed no-photo
 * drawable whose tint and background are theme colors, read when their lambdas run.
 */
package com.torletor.platform.main.home.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionIcon
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionType
import com.torletor.platform.main.android.ui.floatingaction.PrimaryContent
import com.torletor.uikit.LocalAppColors

internal class FloatingReviewableItemsActionMapper(
    private val context: Context
) : Function1<FloatingReviewableItemsActionMapperData, FloatingActionType.ReviewableItems> {

    override operator fun invoke(
        data: FloatingReviewableItemsActionMapperData
    ) = data.run {
        // The count includes goods without an image, so the subtitle can report more items than
        // there are preview images.
        val reviewableItemsCount = reviewableItems.size
        // Null and blank URLs are dropped, then the set removes duplicates while keeping
        // first-seen order. For example, [a, "", a, b] becomes [a, b].
        val icons = reviewableItems.mapNotNull { item ->
            item.imageIconUrl?.takeIf { it.isNotBlank() }
        }.toMutableSet().toList()
        val primaryContent = PrimaryContent(
            title = context.getString(R.string.lp_core_main_android_rate_products_title),
            subTitle = context.resources.getQuantityString(
                R.plurals.lp_core_main_android_tasks_reviewable_items_plurals,
                reviewableItemsCount,
                reviewableItemsCount
            )
        )
        FloatingActionType.ReviewableItems(
            primaryContent = primaryContent,
            floatingActionIcon = {
                FloatingActionIcon(
                    icon = R.drawable.lp_core_uikit_ic_no_photo_gray_32,
                    iconTint = { LocalAppColors.current.backgroundPrimary },
                    iconBackground = { LocalAppColors.current.backgroundSecondary }
                )
            },
            imageUrls = icons,
        )
    }
}
