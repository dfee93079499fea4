/*
 * Renders the empty state of the children list: a centered image, a bold headline and a secondary
 * prompt in the middle of a full-size padded column, with an add-child button below. Tapping the
 * button only sends MyChildrenIntent.AddChild through onIntent, and the caller decides what
 * happens next.
 */
package com.torletor.platform.children.mychildren.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.icemobile.lenta.prod.R
import com.torletor.platform.children.mychildren.intent.MyChildrenIntent
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * Placeholder shown when there are no children yet.
 */
@Composable
fun NoChildPlaceholderContent(onIntent: (MyChildrenIntent) -> Unit) {
    // The spacing tokens come from the composition local, so the same theme values set both the
    // horizontal padding and the gaps between items.
    val dimensions = LocalAppDimens.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensions.largeSpacing),
    ) {
        Spacer(Modifier.weight(1f))
        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            painter = painterResource(id = PlatformPaletteContainer.get().drawables.intervalsJumpedUnavailable),
            contentDescription = "",
        )
        Texts.H1Bold(
            modifier = Modifier
                .padding(top = dimensions.largeSpacing)
                .fillMaxWidth(),
            text = stringResource(id = R.string.children_no_children_yet),
            textAlign = TextAlign.Center,
        )
        Texts.BodyMedium(
            modifier = Modifier
                .padding(top = dimensions.largeSpacing)
                .fillMaxWidth(),
            text = stringResource(id = R.string.children_no_children_yet_prompt),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
        )
        // This spacer has the same weight as the top one, so leftover height is split evenly and
        // the image and texts sit in the vertical middle.
        Spacer(Modifier.weight(1f))
        Buttons.PrimaryButton(
            modifier = Modifier.padding(
                top = dimensions.largeSpacing,
                bottom = dimensions.mediumSpacing,
            ),
            text = stringResource(id = R.string.children_childhood_add_child),
            onClick = { onIntent(MyChildrenIntent.AddChild) },
        )
    }
}
