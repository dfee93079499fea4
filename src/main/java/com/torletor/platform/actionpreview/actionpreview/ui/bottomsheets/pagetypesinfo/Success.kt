/*
 * Renders the success state of a bottom sheet: first the CMS constructor widgets, then an info
 * block with an optional icon-and-title row and a description. Success turns the widgets'
 * description UiEvents into ActionPreviewEffect values for the caller's onEffect. InfoBlock
 * decides from empty strings which of its two parts appear. ChangedTypeInfoAboutUser chooses
 * between a remote SVG loaded through Coil and a local drawable resource for its icon.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.pagetypesinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.cms.constructor.android.CmsConstructorWidgetsViewState
import com.torletor.platform.cms.constructor.android.UiEvent
import com.torletor.platform.cms.constructor.android.rootui.CmsConstructorViewItems
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

@Composable
fun Success(
    state: CmsConstructorWidgetsViewState,
    title: String,
    description: String,
    errorResId: Int?,
    imageData: String?,
    imageDescription: String,
    onEffect: (ActionPreviewEffect) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val padding = PaddingValues(LocalAppDimens.current.largeSpacing)
        // Keyed on onEffect, so the same lambda is reused across recompositions and
        // CmsConstructorViewItems gets a new callback only when onEffect changes. A description
        // click becomes Description.Clicked, and an overflow report becomes HasVisualOverflow
        // carrying the event's boolean.
        val onEvent = remember(onEffect) {
            { event: UiEvent ->
                when (event) {
                    is UiEvent.DescriptionEvent.Clicked ->
                        onEffect(ActionPreviewEffect.Description.Clicked)
                    is UiEvent.DescriptionEvent.HasVisualOverflow ->
                        onEffect(ActionPreviewEffect.Description.HasVisualOverflow(event.hasVisualOverflow))
                }
            }
        }

        // The same largeSpacing value pads every side of the widget list.
        CmsConstructorViewItems(
            state = state,
            padding = padding,
            onEvent = onEvent
        )
        // Placed after the widgets in the Column, so the info block always sits below them.
        InfoBlock(
            title = title,
            errorResId = errorResId,
            description = description,
            imageData = imageData,
            imageDescription = imageDescription
        )
    }
}

@Composable
fun InfoBlock(
    title: String,
    errorResId: Int?,
    description: String,
    imageData: String?,
    imageDescription: String
) {
    // Nothing to show when both texts are empty
    if (title.isEmpty() && description.isEmpty()) return

    // The title row and the description are independent. For example, an empty title with a
    // non-empty description shows only the description.
    if (title.isNotEmpty()) {
        ChangedTypeInfoAboutUser(
            text = title,
            errorResId = errorResId,
            imageData = imageData,
            imageDescription = imageDescription
        )
    }
    if (description.isNotEmpty()) {
        val dimens = LocalAppDimens.current
        // The description uses vertical mediumSpacing, while the title row uses a fixed 12.dp.
        NonClickArea(
            Modifier
                .padding(horizontal = dimens.largeSpacing, vertical = dimens.mediumSpacing)
                .fillMaxWidth(),
            description
        )
    }
}

@Composable
fun ChangedTypeInfoAboutUser(
    text: String,
    errorResId: Int?,
    imageData: String?,
    imageDescription: String?
) {
    Row(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both image branches share this modifier: a 24dp icon with a 2dp start inset and a
        // largeSpacing gap before the text.
        val imageModifier = Modifier
            .padding(start = 2.dp, end = LocalAppDimens.current.largeSpacing)
            .size(24.dp)
        // Blank strings count as absent too. A value of "  " skips the network request and falls
        // through to the local resource branch.
        if (!imageData.isNullOrBlank()) {
            // Remote SVG image, falling back to the local resource on error
            val request = ImageRequest.Builder(LocalContext.current)
                .data(imageData)
                .decoderFactory(SvgDecoder.Factory())
                .apply {
                    // The fallback drawable is registered only when a resource id exists. Without
                    // one, a failed load has no error image to show.
                    if (errorResId != null) {
                        error(errorResId)
                    }
                }
                .build()
            Image(
                painter = rememberAsyncImagePainter(request),
                contentDescription = imageDescription,
                modifier = imageModifier
            )
        } else {
            // With neither image data nor a resource id, no image is drawn, and the text starts
            // right after the row's horizontal padding.
            errorResId?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = imageDescription,
                    modifier = imageModifier
                )
            }
        }
        // Inside the Row, the text follows the icon and is centered vertically with it.
        Texts.BodyMedium(text)
    }
}
