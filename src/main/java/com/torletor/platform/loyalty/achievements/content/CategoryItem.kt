/*
 * Shows one achievement category as a cell with its image, title and subtitle, and reports taps
 * through onItemClick with the category's title and pageId. The image loads from a URL, falls back
 * to a placeholder if loading fails, and gets a lock overlay and rounded corners while the
 * category is not achieved. The chevron and the row's enabled state depend on one clickability
 * check. Layout coordinates go to onPositioned only when reportPosition is set.
 */
package com.torletor.platform.loyalty.achievements.content

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.achievements.AchievementCategoryItem
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
internal fun AchievementsCategoryContentItem(
    item: AchievementCategoryItem,
    isClickable: Boolean,
    reportPosition: Boolean,
    achievements: WhereComeFromToAchievements,
    onPositioned: (LayoutCoordinates) -> Unit,
    onItemClick: (title: String, pageId: String) -> Unit,
) {
    val isAchieved = item.isAchieved
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The painter is remembered per imageUrl. When its state turns to Error, recomposition
        // swaps in the placeholder drawable below.
        val painter = rememberAsyncImagePainter(item.imageUrl)
        // All three conditions must hold. For example, a pageId of " " or an entry from START_PAGE
        // gives no chevron and enabledOverride false, even when isClickable is true.
        val clickable = isClickable &&
                item.pageId.isNotBlank() &&
                achievements != WhereComeFromToAchievements.START_PAGE
        // The chevron and the whole cell share this lambda, so both pass the same title and
        // pageId.
        val click: () -> Unit = { onItemClick(item.title, item.pageId) }
        // Every item gets the test tag, but onGloballyPositioned is added only when reportPosition
        // is true.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Image(
                    painter = if (painter.state is AsyncImagePainter.State.Error) painterResource(R.drawable.lp_core_uikit_ic_category_placeholder) else painter,
                    cornerRadius = if (isAchieved) 0.dp else 14.dp,
                    overlayPainter = if (isAchieved) null else painterResource(R.drawable.ic_achievements_category_lock),
                ),
                bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = item.title, subtitle = item.subtitle.orEmpty()
                ),
                bodyEnd = if (clickable) CellBodyEnd.Icon(painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24), click)
                else CellBodyEnd.Empty {},
                enabled = true,
            ),
            enabledOverride = clickable,
            onClick = click,
            modifier = if (reportPosition) Modifier
                .testTag("AchievementsCategoryItem")
                .onGloballyPositioned(onPositioned)
            else Modifier.testTag("AchievementsCategoryItem")
        )
    }
}
