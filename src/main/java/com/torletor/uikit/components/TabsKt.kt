/*
 * Draws a horizontal tab strip: a full-width row with the secondary background in the container
 * shape, holding one equal-width cell per list item. The cell whose position equals selectedIndex
 * gets the primary background and every other cell stays transparent. A tap only reports the
 * cell's index through onTabClick, so the caller owns the selection and must pass the new
 * selectedIndex back in. Both overloads build the same layout and differ only in what the content
 * lambda receives and in test tagging.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Overload whose content gets only the item; each cell carries the test tag "Tab " plus its index,
 * so the first cell is "Tab 0".
 */
@Composable
fun <T> Tabs(
    list: List<T>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(T) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = LocalAppShapes.current.tabShape.container,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // An empty list still draws the empty container, and a selectedIndex outside 0 until
        // list.size, such as -1, highlights no cell.
        list.forEachIndexed { index, item ->
            val backgroundColor = if (index == selectedIndex) {
                LocalAppColors.current.backgroundPrimary
            } else {
                Color.Transparent
            }

            // Padding comes before the clip, so the highlight sits inset by smallSpacing inside
            // each cell's share. weight(1f) gives every cell an equal share, so four items each
            // get a quarter of the row. Clipping before the background makes the RectangleShape
            // fill take the cell shape.
            Box(
                modifier = Modifier
                    .padding(LocalAppDimens.current.smallSpacing)
                    .weight(1f, fill = true)
                    .clip(LocalAppShapes.current.tabShape.cell)
                    .background(
                        color = backgroundColor,
                        shape = RectangleShape
                    )
                    .testTag("Tab $index")
                    .clickableWithoutIndication { onTabClick(index) },
                contentAlignment = Alignment.Center,
            ) {
                content(item)
            }
        }
    }
}

/**
 * Overload whose content also gets the index; unlike the other overload, its cells carry no test
 * tag.
 */
@Composable
fun <T> Tabs(
    list: List<T>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(T, Int) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = LocalAppShapes.current.tabShape.container,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        list.forEachIndexed { index, item ->
            val backgroundColor = if (index == selectedIndex) {
                LocalAppColors.current.backgroundPrimary
            } else {
                Color.Transparent
            }

            Box(
                modifier = Modifier
                    .padding(LocalAppDimens.current.smallSpacing)
                    .weight(1f, fill = true)
                    .clip(LocalAppShapes.current.tabShape.cell)
                    .background(
                        color = backgroundColor,
                        shape = RectangleShape
                    )
                    .clickableWithoutIndication { onTabClick(index) },
                contentAlignment = Alignment.Center,
            ) {
                // The index passed here is the same one onTabClick reports, so content can compare
                // it with selectedIndex itself.
                content(item, index)
            }
        }
    }
}
