/*
 * Renders a clickable product card. A Material Surface with the app's button shape and a small
 * elevation wraps a row. The row's left side shows either a single headline or a title above a
 * secondary-colored subtitle, depending on the TitleContent variant. Its right side shows the
 * product icon row for the given state. Colors, shapes and spacing are read from the LocalApp
 * composition locals at composition time.
 */
package com.torletor.uikit.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

/**
 * The opt-in is needed because the Surface overload that takes onClick is experimental in Compose
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NameSystemProduct(
    modifier: Modifier,
    content: TitleContent,
    state: ProductIconState,
    onClick: () -> Unit,
) {
    Surface(
        modifier = modifier,
        onClick = onClick,
        shape = LocalAppShapes.current.buttonShape,
        elevation = LocalAppDimens.current.extraSmallSpacing
    ) {
        // Padding comes before background, so the 16dp inset stays in the surface color and the
        // rounded background fills only the inner area, with no inner padding around the text.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .background(
                    shape = LocalAppShapes.current.buttonShape,
                    color = LocalAppColors.current.backgroundPrimary
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A Title shows only a headline, while a TitleWithSubtitle stacks a smaller title over
            // a subtitle.
            when (content) {
                is TitleContent.Title -> {
                    Texts.Headline(
                        modifier = Modifier.wrapContentSize(),
                        text = content.title,
                        textAlign = TextAlign.Center
                    )
                }

                is TitleContent.TitleWithSubtitle -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Texts.BodyMedium(
                            modifier = Modifier.wrapContentSize(),
                            text = content.title,
                            textAlign = TextAlign.Center
                        )
                        // Padding after wrapContentSize puts a mediumSpacing gap between the title
                        // and the subtitle.
                        Texts.Footnote1Medium(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(top = LocalAppDimens.current.mediumSpacing),
                            text = content.subtitle,
                            color = LocalAppColors.current.textSecondary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // The weight takes all leftover row width and pushes the icons to the trailing edge,
            // and the zero minimum lets it collapse when the text fills the row.
            Spacer(Modifier.weight(1f).defaultMinSize(minWidth = 0.dp))
            ProductIconRow(state = state)
        }
    }
}
