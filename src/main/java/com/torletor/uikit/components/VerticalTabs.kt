/*
 * Lays out a centered column of bordered tab cells, one per item, up to four. The caller owns the
 * selection: selectedIndex decides which cell gets the accent-red border, and a tap only reports
 * its index through onSelected. Each cell's contents come from content, which gets the item and
 * its index.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun <T> VerticalTabs(
    items: List<T>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(item: T, index: Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.extraSmallSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items.forEachIndexed { index, item ->
            if(index < 4){
                Box(
                    modifier = with(LocalAppShapes.current) {
                        // The clip comes first so the background and tap area stay inside the tab
                        // shape, and the border uses the same shape.
                        Modifier
                            .clip(tabShape.cell)
                            .background(
                                color = LocalAppColors.current.backgroundPrimary,
                                shape = RectangleShape
                            )
                            .border(
                                width = 1.dp,
                                color = if (index == selectedIndex) LocalAppColors.current.accentRed
                                else LocalAppColors.current.mainDisable,
                                shape = tabShape.cell
                            ).clickableWithoutIndication { onSelected(index) }
                    },
                    contentAlignment = Alignment.Center
                ) {
                    // content runs in the Box's scope and is centered unless it aligns itself.
                    content.invoke(this, item, index)
                }
            }
        }
    }
}
