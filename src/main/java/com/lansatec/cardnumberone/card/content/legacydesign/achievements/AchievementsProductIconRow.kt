/*
 * Draws an AchievementsProductIcon as an overlapping row of 48 dp product icons, with a trailing
 * count badge when the items exceed the visible limit. The LazyListScope content is built inside
 * remember, keyed on the icon and the three colors, so it is rebuilt only when one of those
 * changes. OverlappingRow then lays that content out.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.achievements

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.components.OverlappingRow
import com.torletor.uikit.components.ProductIcon
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.ProductIconsCount

const val MAX_VISIBLE_ITEMS_COUNT = 5

@Composable
fun AchievementsProductIconRow(
    modifier: Modifier,
    icon: AchievementsProductIcon,
    placeholder: @Composable (Int) -> Unit,
    countBackgroundColor: Color,
    countTextColor: Color,
    countBorderColor: Color
) {
    val content: LazyListScope.() -> Unit = remember(
        icon,
        countBackgroundColor,
        countBorderColor,
        countTextColor
    ) {
        {
            // With too many items the last slot shows the remaining count instead of an icon.
            val itemsCount = if (icon.items.size > MAX_VISIBLE_ITEMS_COUNT) {
                // One slot is kept for the badge: with 8 items, 4 icons show and the badge reads
                // 4; with exactly 5, all 5 icons show and no badge appears.
                MAX_VISIBLE_ITEMS_COUNT - 1
            } else {
                icon.items.size
            }

            // Slot keys join the index with the item's random key, so each key is unique within
            // the row.
            items(
                count = itemsCount,
                key = { index -> "${index}_${icon.items[index].key}" }
            ) { index ->
                ProductIcon(
                    bordered = true,
                    url = icon.items[index].imageUrl,
                    size = ProductIconState.Size.Dp48,
                    overlay = placeholder,
                    index = index,
                    backgroundColor = countBackgroundColor,
                    borderColor = if (icon.items[index].isAchieved) {
                        countBorderColor
                    } else {
                        countTextColor
                    }
                )
            }

            // Same test as above, so the badge appears exactly when icons were cut short.
            if (icon.items.size > MAX_VISIBLE_ITEMS_COUNT) {
                item {
                    ProductIconsCount(
                        count = icon.items.size - itemsCount,
                        size = ProductIconState.Size.Dp48,
                        bordered = false,
                        backgroundColor = countBackgroundColor,
                        borderColor = countTextColor
                    )
                }
            }
        }
    }

    OverlappingRow(
        modifier = modifier,
        size = ProductIconState.Size.Dp48,
        content = content
    )
}
