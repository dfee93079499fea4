/*
 * Shows a clickable badge's details in a bottom sheet driven by a view model.
 * ClickableBadgeBottomSheetContent collects the model's state flow and hands it, with the
 * interactor's effect function, to ClickableBadgeBottomSheetRoot. Root builds the rounded sheet
 * surface and lays a drag handle and a close icon over Content. Content stacks an optional banner,
 * the title, optional body text and a primary button. The button either emits an OpenDeeplink
 * effect or closes the sheet, and ModalImage loads the banner through Coil.
 */
package com.torletor.platform.goods.clickablebadge.content

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.clickablebadge.ClickableBadgeViewModel
import com.torletor.platform.goods.clickablebadge.ClickableBadgeViewState
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun ClickableBadgeBottomSheetContent(
    model: ClickableBadgeViewModel,
    onClose: () -> Unit,
    onVisibilityChanged: (Boolean) -> Unit
) {
    // The collected state drives recomposition, so every new value in the flow redraws the whole
    // sheet.
    val viewState by model.stateFlow.collectAsState()
    // This runs on each composition of this function rather than once, so the callback can receive
    // true many times; nothing here ever sends false.
    onVisibilityChanged(true)
    // The remember has no keys, so the function reference is created once and stays bound to the
    // interactor seen at first composition; children get the same lambda instance on every
    // recomposition.
    val effect = remember { model.interactor::effect }
    ClickableBadgeBottomSheetRoot(
        state = viewState,
        onEffect = effect,
        onClose = onClose
    )
}

@Composable
fun ClickableBadgeBottomSheetRoot(
    state: ClickableBadgeViewState,
    onEffect: (ClickableBadgeEffect) -> Unit,
    onClose: () -> Unit
) {
    // Only the top corners are rounded, 20dp each, because the sheet sits on the bottom edge.
    val radius = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val closeLabel = stringResource(R.string.lp_core_uikit_a11y_close_button)
    Box(
        Modifier
            .fillMaxWidth()
            .semantics {
                // Makes the testTag values below visible as resource ids to UI automation tools
                // outside Compose.
                testTagsAsResourceId = true
            }
            .testTag("BottomSheetBar")
    ) {
        // The nested-scroll interop connection lets scrolling inside this Compose content
        // cooperate with a View-based scrolling parent hosting the sheet.
        Surface(
            modifier = Modifier
                .clip(radius)
                .align(Alignment.BottomCenter)
                .nestedScroll(rememberNestedScrollInteropConnection()),
            color = LocalAppColors.current.backgroundPrimary
        ) {
            val modal = state.modalViewState.modal
            val imageUrl = modal.imageUrl
            val text = modal.text
            val buttonTitle = modal.buttonTitle
            val context = LocalContext.current
            // Children draw in order, so the handle and close icon are painted on top of Content.
            Box {
                Content(imageUrl, context, state, text, buttonTitle, onEffect, onClose)
                Image(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = LocalAppDimens.current.mediumSpacing),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable)
                )
                // With a banner, the icon is a white glyph on a semi-transparent gray circle so it
                // stays visible over the image. Without one, it uses the primary colour on a
                // transparent background.
                Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = LocalAppDimens.current.largeSpacing,
                            top = 36.dp
                        )
                        .clip(CircleShape)
                        .background(if (imageUrl == null) Color.Transparent else colorResource(id = R.color.lp_goods_gray_50_opacity))
                        .semantics(mergeDescendants = false) {
                            // The label is set through semantics because the Icon's own
                            // contentDescription is null; screen readers still announce the close
                            // action.
                            contentDescription = closeLabel
                        }
                        .clickable(onClick = onClose)
                        .testTag("CloseBottomSheet"),
                    tint = if (imageUrl == null) LocalAppColors.current.mainPrimary else Color.White
                )
            }
        }
    }
}

@Composable
fun Content(
    imageUrl: String?,
    context: Context,
    state: ClickableBadgeViewState,
    text: String?,
    buttonTitle: String?,
    onEffect: (ClickableBadgeEffect) -> Unit,
    onClose: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A banner takes the top area when a URL is present. Otherwise a 20dp spacer keeps the
        // title clear of the drag handle.
        if (imageUrl != null) {
            ModalImage(context, imageUrl)
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Without a banner, the close icon sits in the title's row at the top-start corner, so
            // this 48dp gap pushes the title to its right.
            if (imageUrl == null) {
                Spacer(modifier = Modifier.width(48.dp))
            }

            // weight(1f) gives the title all remaining row width, and a long title is cut to one
            // line with an ellipsis.
            Texts.H3Bold(
                text = state.title,
                modifier = Modifier
                    .weight(1f)
                    .testTag("TitleBottomSheet"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // weight(1f, fill = false) lets the body text shrink and scroll when the column's height
        // is limited, keeping the button on screen. Short text keeps its natural height.
        if (text != null) {
            Texts.BodyMedium(
                text = text,
                modifier = Modifier
                    .testTag("SubtitleBottomSheet")
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        bottom = LocalAppDimens.current.largeSpacing
                    )
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
            )
        }

        // Keyed on state, onEffect and onClose, the lambda is rebuilt whenever any of them
        // changes, so it always reads the current deeplink.
        val onClick = remember(
            state,
            onEffect,
            onClose
        ) {
            {
                // let returns onEffect's Unit result, which is non-null, so onClose runs only when
                // deeplink is null. A present deeplink emits the effect and leaves the sheet open.
                state.deeplink?.let { deeplink ->
                    onEffect(ClickableBadgeEffect.OpenDeeplink(deeplink = deeplink))
                } ?: onClose()
            }
        }

        // orEmpty gives the button an empty label when buttonTitle is null instead of hiding it.
        Buttons.PrimaryButton(
            modifier = Modifier
                .testTag(tag = "PrimaryButton")
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            text = buttonTitle.orEmpty(),
            onClick = onClick
        )

        // The bottom spacer keeps the button off the sheet's lower edge.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

@Composable
fun ModalImage(context: Context, data: String) {
    // The banner box fills the width and gets its height from the aspect ratio. For example, a
    // 360dp width gives 360 / 2.4 = 150dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.4f)
            .testTag("BannerGoodsImageBox")
    ) {
        // ContentScale.Fit shows the whole image inside the box, leaving empty bands when its
        // ratio differs from 2.4. crossfade fades the image in once it loads.
        SubcomposeAsyncImage(
            model = ImageRequest
                .Builder(context)
                .data(data)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        ) {
            // The content slot draws the request's current painter in whatever state the load is
            // in.
            SubcomposeAsyncImageContent()
        }
        // This empty scrollable box covers the whole image area and is drawn above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        )
    }
}
