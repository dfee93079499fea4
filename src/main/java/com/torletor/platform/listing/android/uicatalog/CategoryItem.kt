/*
 * Two composables draw a tappable category tile, one as a wide rectangle and one as a square. Each
 * stacks an image, a padded name label and, when a nameplate is given, a badge in a rounded Box. A
 * tap toggles through the caller: onUnselected runs when isSelected is true, and onSelected runs
 * otherwise. The badge color comes from the nameplate's backgroundColor through getColor, with a
 * theme fallback that differs between the two shapes.
 */
package com.torletor.platform.listing.android.uicatalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.entity.Goods
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.CategoryText
import com.torletor.uikit.components.getColor
import com.torletor.uikit.components.uicatalog.CategoryImage

@Composable
fun DrawCategoryRect(
    name: String,
    imageUrl: String?,
    height: Dp,
    spacing: Dp,
    background: Color,
    textColor: Color,
    nameplate: Goods.Nameplate?,
    onBadgeClick: ((String) -> Unit)?,
    isSelected: Boolean,
    onUnselected: () -> Unit,
    onSelected: () -> Unit
) {
    // One shape value feeds both background and clip, so the fill and the clipped content share
    // the same 12dp corners.
    val cornerRadius = RoundedCornerShape(12.dp)
    // Width is two heights plus one gap, so height 80dp and spacing 8dp give a 168dp by 80dp tile.
    // The clip comes before clickable, so the press ripple is cut to the rounded shape.
    Box(
        modifier = Modifier
            .width(height * 2 + spacing)
            .height(height)
            .background(background, cornerRadius)
            .clip(cornerRadius)
            .clickable(role = Role.Button) { if (isSelected) onUnselected() else onSelected() }
            .semantics(mergeDescendants = false) { contentDescription = name }
            .testTag("Category $name")
    ) {
        CategoryImage(data = imageUrl, isRect = true)
        CategoryText(
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 6.dp)
                .fillMaxWidth(),
            name,
            color = textColor
        )
        // When nameplate is null, no badge is drawn. When backgroundColor is null,
        // backgroundSecondary is used directly; otherwise it is passed to getColor as the
        // fallback.
        nameplate?.let {
            val badgeColor =
                nameplate.backgroundColor?.let { getColor(it, LocalAppColors.current.backgroundSecondary) }
                    ?: LocalAppColors.current.backgroundSecondary
            // Box stacks its children in order, so the badge, emitted last, sits on top of the
            // image and the label in the bottom-start corner.
            BadgesImages(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(LocalAppDimens.current.smallSpacing),
                text = it.title,
                color = badgeColor,
                infoText = nameplate.tooltip?.description,
                onInfoClick = onBadgeClick
            )
        }
    }
}

/**
 * The square variant defaults to textPrimary text, no badge and an unselected state, so callers
 * may pass only the name, image, size, colors, imageSize and the two callbacks.
 */
@Composable
fun DrawCategorySquare(
    name: String,
    imageUrl: String?,
    size: Dp,
    background: Color,
    textColor: Color = LocalAppColors.current.textPrimary,
    nameplate: Goods.Nameplate? = null,
    onBadgeClick: ((String) -> Unit)? = null,
    isSelected: Boolean = false,
    imageSize: Float,
    onUnselected: () -> Unit,
    onSelected: () -> Unit
) {
    val cornerRadius = RoundedCornerShape(12.dp)
    Box(
        modifier = Modifier
            .size(size)
            .background(background, cornerRadius)
            .clip(cornerRadius)
            .clickable(role = Role.Button) { if (isSelected) onUnselected() else onSelected() }
            .semantics(mergeDescendants = false) { contentDescription = name }
            .testTag("Category $name")
    ) {
        // imageSize goes in as heightFraction, which the rectangle tile never passes.
        CategoryImage(data = imageUrl, heightFraction = imageSize, isRect = false)
        CategoryText(
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 6.dp)
                .fillMaxWidth(),
            name,
            color = textColor
        )
        nameplate?.let {
            // The square's badge falls back to mainPrimary instead of backgroundSecondary, and it
            // uses a fixed 4dp padding instead of the theme's smallSpacing.
            val badgeColor = nameplate.backgroundColor?.let { getColor(it, LocalAppColors.current.mainPrimary) }
                ?: LocalAppColors.current.mainPrimary
            BadgesImages(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(4.dp),
                text = it.title,
                color = badgeColor,
                infoText = nameplate.tooltip?.description,
                onInfoClick = onBadgeClick
            )
        }
    }
}
