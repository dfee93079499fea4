/*
 * Renders one catalog row of category tiles in Compose, in one of three layouts: a rect then an
 * optional square, a square then a rect, or up to three squares. Each layout wraps its tiles in a
 * full-width Row on the theme's primary background, with horizontal padding of twice the spacing
 * and vertical padding of half of it, and puts a spacing-sized Spacer after tiles. Every tile
 * takes its background and font colours from the category's ui values, falling back to the theme's
 * secondary background and defaultFontColor. Taps go to onIdClick with the category id and to
 * onCategoryClick with the category itself.
 */
package com.torletor.platform.listing.android.uicatalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import com.torletor.platform.goods.entity.Category
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.getColor

/**
 * Draws the pair's rect first, then its square if present; with Arrangement.Start a missing square
 * leaves the rect flush left.
 */
@Composable
fun RectSquare(
    square: CategoryRow.RectSquare,
    spacing: Dp,
    itemWidth: Dp,
    onLinkClick: (String) -> Unit,
    onIdClick: (id: String) -> Unit,
    onCategoryClick: (category: Category) -> Unit,
    adultAllowed: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                LocalAppColors.current.backgroundPrimary,
                RectangleShape
            )
            .padding(horizontal = 2.times(spacing))
            .padding(vertical = spacing / 2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The with receiver brings name, iconUrl, ui and badge into scope, so the arguments below
        // read from the rect category.
        with(square.rect) {
            // This local shadows the category's own isAdult: a tile is marked adult only when the
            // category is adult and adultAllowed is false, so adultAllowed = true shows every tile
            // unmarked.
            val isAdult = isAdult && !adultAllowed
            // Unlike DrawCategorySquare, the rect call also receives spacing and takes no float
            // argument.
            DrawCategoryRect(
                name,
                iconUrl,
                itemWidth,
                spacing,
                getColor(ui.backgroundColor, LocalAppColors.current.backgroundSecondary),
                getColor(ui.fontColor, defaultColor = defaultFontColor()),
                badge,
                onLinkClick,
                isAdult,
                { onIdClick(square.rect.id) },
                { onCategoryClick(square.rect) }
            )
        }
        // Added before the null check, so this gap follows the rect even when no square comes
        // after it.
        Spacer(Modifier.size(spacing))
        val squareCategory = square.square
        if (squareCategory != null) {
            with(squareCategory) {
                val isAdult = isAdult && !adultAllowed
                DrawCategorySquare(
                    name,
                    iconUrl,
                    itemWidth,
                    getColor(ui.backgroundColor, LocalAppColors.current.backgroundSecondary),
                    getColor(ui.fontColor, defaultColor = defaultFontColor()),
                    badge,
                    onLinkClick,
                    isAdult,
                    1F,
                    { onIdClick(id) },
                    { onCategoryClick(squareCategory) }
                )
            }
        }
    }
}

/**
 * Same row as RectSquare in reverse order; here both the square and the rect are non-null and
 * always drawn.
 */
@Composable
fun SquareRect(
    rect: CategoryRow.SquareRect,
    spacing: Dp,
    itemWidth: Dp,
    onLinkClick: (String) -> Unit,
    onIdClick: (String) -> Unit,
    onCategoryClick: (Category) -> Unit,
    adultAllowed: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                LocalAppColors.current.backgroundPrimary,
                RectangleShape
            )
            .padding(horizontal = 2.times(spacing))
            .padding(vertical = spacing / 2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        with(rect.square) {
            val isAdult = isAdult && !adultAllowed
            DrawCategorySquare(
                name,
                iconUrl,
                itemWidth,
                getColor(ui.backgroundColor, LocalAppColors.current.backgroundSecondary),
                getColor(ui.fontColor, defaultColor = defaultFontColor()),
                badge,
                onLinkClick,
                isAdult,
                1F,
                { onIdClick(rect.square.id) },
                { onCategoryClick(rect.square) }
            )
        }
        Spacer(Modifier.size(spacing))
        with(rect.rect) {
            val isAdult = isAdult && !adultAllowed
            DrawCategoryRect(
                name,
                iconUrl,
                itemWidth,
                spacing,
                getColor(ui.backgroundColor, LocalAppColors.current.backgroundSecondary),
                getColor(ui.fontColor, defaultColor = defaultFontColor()),
                badge,
                onLinkClick,
                isAdult,
                { onIdClick(rect.rect.id) },
                { onCategoryClick(rect.rect) }
            )
        }
    }
}

/**
 * Lays out up to three squares; first is required, while second and third may be null and are then
 * replaced by fixed-width spacers.
 */
@Composable
fun TripleSquare(
    trippleSquare: CategoryRow.Triple,
    spacing: Dp,
    itemWidth: Dp,
    onLinkClick: (String) -> Unit,
    onIdClick: (String) -> Unit,
    onCategoryClick: (Category) -> Unit,
    adultAllowed: Boolean
) {
    // Destructuring uses the componentN functions of CategoryRow.Triple, and these locals are what
    // the null checks below test and smart-cast.
    val (first, second, third) = trippleSquare
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                LocalAppColors.current.backgroundPrimary,
                RectangleShape
            )
            .padding(horizontal = 2.times(spacing))
            .padding(vertical = spacing / 2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        with(first) {
            val isAdult = isAdult && !adultAllowed
            DrawCategorySquare(
                name,
                iconUrl,
                itemWidth,
                getColor(ui.backgroundColor, LocalAppColors.current.backgroundSecondary),
                getColor(ui.fontColor, defaultColor = defaultFontColor()),
                badge,
                onLinkClick,
                isAdult,
                1F,
                { onIdClick(trippleSquare.first.id) },
                { onCategoryClick(trippleSquare.first) }
            )
        }
        Spacer(Modifier.size(spacing))
        // The spacer after the second square is added only in this branch; the else branch
        // reserves its own width instead.
        if (second != null) {
            with(second) {
                val isAdult = isAdult && !adultAllowed
                DrawCategorySquare(
                    name,
                    iconUrl,
                    itemWidth,
                    getColor(ui.backgroundColor, LocalAppColors.current.backgroundSecondary),
                    getColor(ui.fontColor, defaultColor = defaultFontColor()),
                    badge,
                    onLinkClick,
                    isAdult,
                    1F,
                    { onIdClick(id) },
                    { onCategoryClick(second) }
                )
            }
            Spacer(Modifier.size(spacing))
        } else {
            // Reserves twice the item width plus two spacings, for example itemWidth 100.dp and
            // spacing 8.dp give 216.dp before the third slot.
            Spacer(Modifier.width(itemWidth * 2 + 2.times(spacing)))
        }
        // A present third square sits directly after the preceding spacer, with no spacer
        // following it.
        if (third != null) {
            with(third) {
                val isAdult = isAdult && !adultAllowed
                DrawCategorySquare(
                    name,
                    iconUrl,
                    itemWidth,
                    getColor(ui.backgroundColor, LocalAppColors.current.backgroundSecondary),
                    getColor(ui.fontColor, defaultColor = defaultFontColor()),
                    badge,
                    onLinkClick,
                    isAdult,
                    1F,
                    { onIdClick(id) },
                    { onCategoryClick(third) }
                )
            }
        } else {
            // An empty third slot reserves exactly one item width.
            Spacer(Modifier.width(itemWidth))
        }
    }
}

@Composable
fun defaultFontColor(): Color = LocalAppColors.current.textPrimary
