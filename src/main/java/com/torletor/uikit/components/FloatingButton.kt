/*
 * Draws a clickable, elevated surface of fixed height that holds a centered row with an optional
 * icon, an optional title and an optional badge. Each part appears only when it is supplied.
 * Shape, sizes, spacing and colors come from the app's theme composition locals. The row gets a
 * fixed width only when there is an icon and no title. In every other case its width follows its
 * content.
 */
package com.torletor.uikit.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.common.Informer

/**
 * The opt-in is needed because the Material Surface overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FloatingButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    title: String? = null,
    badge: String? = null,
    badgeDescription: String? = null,
    contentDescription: String = "",
    informerTestTag: String? = null,
    onClick: () -> Unit
) {
    val shape = LocalAppShapes.current.floatingButtonShape
    val dimensions = LocalAppDimens.current
    // The "FloatingButton" test tag is fixed, so every instance shares it. Tests can tell badges
    // apart only through informerTestTag.
    Surface(
        onClick = onClick,
        modifier = modifier
            .requiredHeight(dimensions.floatingButtonHeight)
            .testTag("FloatingButton"),
        shape = shape,
        elevation = dimensions.elevationDefault
    ) {
        Row(
            // Icon-only buttons get a fixed width; an icon with a badge is slightly wider
            modifier = when {
                // Example: with icon set, title null and badge "", the row is 44dp wide. With
                // badge "3" it is 72dp. The padding comes after requiredWidth, so it sits inside
                // that width.
                icon != null && title.isNullOrEmpty() && badge.isNullOrEmpty() -> Modifier.requiredWidth(44.dp)
                icon != null && title.isNullOrEmpty() && !badge.isNullOrEmpty() -> Modifier.requiredWidth(72.dp)
                else -> Modifier
            }.padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(
                LocalAppDimens.current.mediumSpacing,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon's contentDescription defaults to an empty string.
            icon?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = contentDescription,
                    modifier = Modifier.requiredSize(LocalAppDimens.current.iconsMediumSize),
                    tint = LocalAppColors.current.mainPrimary
                )
            }
            // An empty title is treated like null. It draws no text and counts as absent when the
            // width is chosen.
            if (!title.isNullOrEmpty())
                Texts.Footnote1Medium(
                    color = LocalAppColors.current.mainPrimary,
                    text = title
                )
            // A null badgeDescription is passed through to Informer unchanged.
            if (!badge.isNullOrEmpty())
                Informer(
                    backgroundColor = LocalAppColors.current.accentBlue,
                    text = badge,
                    testTag = informerTestTag,
                    description = badgeDescription
                )
        }
    }
}
