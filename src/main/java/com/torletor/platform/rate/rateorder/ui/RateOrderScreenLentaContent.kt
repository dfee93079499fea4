/*
 * Renders the rate-order screen from a RateOrderViewState and sends every user action out through
 * onIntent as a RateOrderIntent. DrawContentLenta chooses one of two layouts. The default one is
 * an app bar, a scrolling body and a send button. The location-format one puts a header with an
 * impressions banner behind a sheet that moves up as the body scrolls. The photo sheet, sending
 * overlay and camera error are stacked over either layout. One commentaryState created in
 * DrawContentLenta is shared: the comment field writes it on focus events, and the body, field and
 * send button read it. The collapsing layout keeps three saveable floats (app bar height,
 * collapsible distance, collapsed distance) that are read during layout and drawing.
 */
package com.torletor.platform.rate.rateorder.ui

import android.net.Uri
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R as RLp
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
internal fun DrawContentLenta(
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // True while the comment field has focus, as written by its onFocusEvent. It uses plain
    // remember, so it is not restored after the activity is recreated.
    val commentaryState = remember { mutableStateOf(false) }

    // Runs on first composition and each time commentBlockFocus changes. When the flag is false it
    // drops focus and hides the keyboard, so view state can close the keyboard without touching
    // the field.
    LaunchedEffect(viewState.commentBlockFocus) {
        if (!viewState.commentBlockFocus) {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .clickableWithoutIndication {
                // A tap that no child consumes clears focus and hides the keyboard, with no ripple
                // because of clickableWithoutIndication.
                focusManager.clearFocus()
                keyboardController?.hide()
            },
        Alignment.TopStart
    ) {
        // Both branches get the same commentaryState instance, so focus tracking works the same
        // way in either layout.
        if (viewState.isLocationFormatUi) {
            DrawLocationFormatContent(
                commentaryState,
                viewState,
                onIntent
            )
        } else {
            DrawDefaultContent(
                commentaryState,
                viewState,
                onIntent
            )
        }
        // These are drawn after the content inside the Box, so they appear on top of it. The
        // camera error comes last and covers everything else.
        HandleOverlayNew(viewState)
        AddPhotoBottomSheet(viewState, onIntent)
        if (viewState.permissionCameraError) {
            ErrorCameraNew(onIntent)
        }
    }
}

/**
 * Camera-permission error with its own back bar. Back sends RateOrderIntent.Back and the action
 * button sends OpenSettings. The primary background hides the content behind the Column's bounds.
 */
@Composable
private fun ErrorCameraNew(onIntent: (RateOrderIntent) -> Unit) {
    Column(
        modifier = Modifier.background(
            color = LocalAppColors.current.backgroundPrimary
        ),
    ) {
        CustomTitleAppBar(
            title = {},
            navigationAction = NavigationAction.Back(onBackClick = {
                onIntent(RateOrderIntent.Back)
            })
        )
        ErrorScreen(
            painter = painterResource(
                id = PlatformPaletteContainer.get().drawables.cameraPermissionWarning
            ),
            title = stringResource(id = RLp.string.lp_rate_camera_error_title),
            subtitle = stringResource(id = RLp.string.lp_rate_camera_error_subtitle),
            buttonText = stringResource(id = RLp.string.lp_rate_camera_error_open_settings),
            isLoading = false,
            onAction = { onIntent.invoke(RateOrderIntent.OpenSettings) }
        )
    }
}

@Composable
internal fun DrawDefaultContent(
    commentaryState: MutableState<Boolean>,
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit
) {
    // imePadding lifts the whole column above the keyboard, so the send button stays visible while
    // the comment is being typed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RateOrderAppBar(
            viewState = viewState,
            onIntent = onIntent
        )
        // weight(1f) comes before verticalScroll. That way the body gets only the height left over
        // between the app bar and the send button, and it scrolls inside that space while both of
        // them stay fixed.
        RateOrderScrollableBody(
            Modifier
                .testTag("Block")
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            viewState,
            onIntent,
            commentaryState
        )
        RateOrderSendButton(
            commentaryState,
            viewState,
            onIntent
        )
    }
}

@Composable
internal fun DrawLocationFormatContent(
    commentaryState: MutableState<Boolean>,
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit,
) {
    // The optional resource id falls back to backgroundSecondary. The same colour fills both the
    // header and the banner's clipped background, so the banner blends into the header.
    val headerBackgroundColor = viewState.headerBackgroundColor?.let {
        colorResource(id = it)
    } ?: LocalAppColors.current.backgroundSecondary
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    // offsetY is the distance the sheet can travel: header height minus app bar height minus
    // corner radius, set in the header's onSizeChanged. offsetX is handed to the sheet scroll
    // helper and subtracted from the sheet's top during layout.
    val offsetY = rememberSaveable { mutableFloatStateOf(0f) }
    val offsetX = rememberSaveable { mutableFloatStateOf(0f) }
    // Holds the app bar's measured height in px, written by the app bar's onSizeChanged. The
    // header spacer and the sheet position both read it.
    val progress = rememberSaveable { mutableFloatStateOf(0f) }
    val progressTailPx = with(density) { 0.5.dp.toPx() }
    // Wires the body's scrollState and the two offsets into one nested-scroll connection, which is
    // attached to the outer content Box below.
    val sheetScroll = rememberRateOrderCollapsingSheetScroll(
        scrollState,
        offsetY,
        offsetX,
        progressTailPx
    )
    // Collapse fraction clamped to 0..1. For example, offsetX 150 over offsetY 300 gives 0.5. The
    // guard returns 0 until the header has produced a positive offsetY, which avoids dividing by
    // zero.
    val displayedProgress by remember {
        derivedStateOf {
            if (offsetY.floatValue > 0f) {
                (offsetX.floatValue / offsetY.floatValue).coerceIn(0f, 1f)
            } else {
                0f
            }
        }
    }
    val sheetCornerPx = with(density) { SHEET_TOP_CORNER_RADIUS.toPx() }
    // The app bar fades in as the sheet collapses. At 0.5 the background alpha is 0.5 and the
    // sheet corners shrink from 20dp to 10dp. At 1 the bar is opaque and the corners are square.
    val appBarBackground = LocalAppColors.current.backgroundPrimary.copy(alpha = displayedProgress)
    val unfoldRadius = SHEET_TOP_CORNER_RADIUS * (1f - displayedProgress)
    val sheetShape = RoundedCornerShape(
        topStart = unfoldRadius,
        topEnd = unfoldRadius
    )
    Box(
        Modifier
            .fillMaxSize()
            .imePadding()
    ) {
        // The connection sits on the Box that contains the scrolling body. Scroll deltas from the
        // body's verticalScroll therefore pass through sheetScroll before and after the body
        // consumes them.
        Box(
            Modifier
                .fillMaxSize()
                .nestedScroll(sheetScroll.connection)
                .background(LocalAppColors.current.backgroundSecondary)
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(color = headerBackgroundColor)
                    .onSizeChanged {
                        // Example: header 400px, app bar 150px, corner 50px gives offsetY 200.
                        // With nothing collapsed, sheetTop is 150 + 200 = 350, which is 50px above
                        // the header bottom. The rounded corners overlap the header. coerceAtLeast
                        // keeps the value at zero for short headers.
                        offsetY.floatValue = (it.height - progress.floatValue - sheetCornerPx).coerceAtLeast(0f)
                    }
            ) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The top spacer matches the app bar height, so the header content starts
                    // below the app bar drawn over it. It also makes the header's measured height
                    // include that bar.
                    Spacer(modifier = Modifier.height(with(density) { progress.floatValue.toDp() }))
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Both bounds are in root coordinates and stay null until the first
                        // onGloballyPositioned callback. Because of that, the blurred copy appears
                        // only after the first layout pass.
                        val backgroundIconBounds = remember { mutableStateOf<Rect?>(null) }
                        val bannerBounds = remember { mutableStateOf<Rect?>(null) }
                        // Position of the background icon relative to the banner, used to draw its blurred copy
                        val blurPlacement = remember(backgroundIconBounds.value, bannerBounds.value) {
                            val iconBounds = backgroundIconBounds.value
                            val bannerRect = bannerBounds.value
                            if (iconBounds != null && bannerRect != null) {
                                // Copies the icon's size and its position relative to the banner.
                                // For example, icon left 300px and banner left 40px give an x
                                // offset of 260. The banner's inner clip box starts at the
                                // banner's reported origin, so this offset puts the copy exactly
                                // over the real icon.
                                BackgroundIconBlurPlacement(
                                    widthPx = iconBounds.right - iconBounds.left,
                                    heightPx = iconBounds.bottom - iconBounds.top,
                                    offset = IntOffset(
                                        (iconBounds.left - bannerRect.left).roundToInt(),
                                        (iconBounds.top - bannerRect.top).roundToInt()
                                    )
                                )
                            } else {
                                null
                            }
                        }
                        viewState.backgroundIcon?.let {
                            // Declared before the banner in the same Box, so it is drawn
                            // underneath it. The -32dp offset lifts it above the banner's top
                            // edge, and FillHeight scales it to the 56dp height.
                            Image(
                                painter = painterResource(id = it),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(end = 8.dp)
                                    .offset(y = (-32).dp)
                                    .height(56.dp)
                                    .onGloballyPositioned { coords ->
                                        backgroundIconBounds.value = coords.boundsInRoot()
                                    },
                                contentScale = ContentScale.FillHeight
                            )
                        }
                        // onGloballyPositioned comes after both paddings, so bannerBounds is the
                        // padded-in area that ImpressionsBanner actually draws in.
                        ImpressionsBanner(
                            icon = viewState.impressionsBannerIcon,
                            text = viewState.impressionsBannerText.orEmpty(),
                            argbShadowColor = viewState.impressionsBannerShadowColorArgb,
                            secondaryBackground = headerBackgroundColor,
                            iconRes = viewState.backgroundIcon,
                            blurPlacement = blurPlacement,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(top = 11.dp)
                                .onGloballyPositioned { coords ->
                                    bannerBounds.value = coords.boundsInRoot()
                                }
                        )
                    }
                    // The two spacers add 32dp below the banner. This is part of the measured
                    // header height that feeds offsetY.
                    Spacer(modifier = Modifier.height(12.dp))
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
            // Stacked over the header in the same Box. Without the layout modifier below, the
            // sheet would cover the header from the top.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        // Places the sheet below the header and moves it up while it collapses
                        .layout { measurable, constraints ->
                            val sheetTop = (progress.floatValue + offsetY.floatValue - offsetX.floatValue)
                                .roundToInt()
                                .coerceIn(0, constraints.maxHeight)
                            // The sheet is measured only as tall as the space below sheetTop, so
                            // its scroll viewport grows as it rises. The layout reports the full
                            // maxHeight, so the send button below does not move.
                            val placeable = measurable.measure(
                                constraints.copy(minHeight = 0, maxHeight = constraints.maxHeight - sheetTop)
                            )
                            layout(placeable.width, constraints.maxHeight) {
                                placeable.place(0, sheetTop)
                            }
                        }
                        .clip(shape = sheetShape)
                        .background(LocalAppColors.current.backgroundPrimary, sheetShape),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The hoisted scrollState is the same one given to the sheet scroll helper, so
                    // the helper can see the body's scroll position.
                    RateOrderScrollableBody(
                        Modifier
                            .testTag("Block")
                            .fillMaxSize()
                            .verticalScroll(scrollState),
                        viewState,
                        onIntent,
                        commentaryState
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalAppColors.current.backgroundPrimary)
                ) {
                    RateOrderSendButton(commentaryState, viewState, onIntent)
                }
            }
        }
        // Drawn last with zIndex 1 so it sits above the header and the sheet. Its measured height
        // becomes progress. With isTransparent false, the divider is shown.
        RateOrderAppBar(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(1f)
                .onSizeChanged { progress.floatValue = it.height.toFloat() },
            viewState = viewState,
            onIntent = onIntent,
            backgroundColor = appBarBackground,
            titleColor = LocalAppColors.current.textPrimary,
            isTransparent = false
        )
    }
}

@Composable
internal fun ImpressionsBanner(
    icon: Int?,
    text: String,
    argbShadowColor: Long?,
    secondaryBackground: Color,
    iconRes: Int?,
    blurPlacement: BackgroundIconBlurPlacement?,
    modifier: Modifier = Modifier,
) {
    // A null ARGB value becomes Transparent, and a transparent colour makes both bannerOuterGlow
    // calls no-ops.
    val shadowColor = argbShadowColor?.let { Color(it) } ?: Color.Transparent
    val shapeWithContent = RoundedCornerShape(12.dp)
    val density = LocalDensity.current
    // Modifier.blur has an effect only starting from Android 12
    val blurModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Modifier.blur(4.dp, 4.dp)
    } else {
        Modifier
    }
    // Two glow passes with opposite shifts, both in raw px. The -2 pass moves the ring 2px up-left
    // and its cleared inner area 2px down-right. The +2 pass does the reverse.
    val mainModifier = modifier
        .bannerOuterGlow(
            color = shadowColor,
            topRadius = -2.0f,
            bottomRadius = -2.0f
        )
        .bannerOuterGlow(
            color = shadowColor,
            topRadius = 2.0f,
            bottomRadius = 2.0f
        )
    // The Row is the only child without matchParentSize, so its content alone decides the banner's
    // size. The clipped layers are then sized to match.
    Box(
        modifier = mainModifier
    ) {
        // Everything in this Box is clipped to the 12dp rounded shape, including the icon copy
        // that reaches past the banner's edges.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(shape = shapeWithContent)
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(secondaryBackground)
            )
            // Draws the background icon again inside the banner at its on-screen position, so the
            // part under the banner appears blurred. Before Android 12, the copy is drawn without
            // blur.
            if (iconRes != null && blurPlacement != null) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .offset { blurPlacement.offset }
                        .size(
                            width = with(density) { blurPlacement.widthPx.toDp() },
                            height = with(density) { blurPlacement.heightPx.toDp() }
                        )
                        .then(blurModifier),
                    contentScale = ContentScale.FillBounds
                )
            }
            // Adds a 20% white wash over the banner, but only once both bounds are known and the
            // blurred copy can be placed.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .drawBehind {
                        if (blurPlacement != null) {
                            drawRect(color = Color.White.copy(alpha = 0.2f))
                        }
                    }
            )
        }
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 11.dp,
                    bottom = 11.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
            }
            // The text takes all width left after the optional 32dp icon and is centred within it.
            // The 20sp size overrides the footnote style's own size.
            Box(
                Modifier.weight(1f),
                Alignment.Center,
            ) {
                Texts.FootnoteMedium(
                    text = text,
                    textAlign = TextAlign.Center,
                    fontSize = 20.sp,
                )
            }
        }
    }
}

/**
 * Draws a soft ring just outside the receiver's bounds. topRadius shifts it horizontally and
 * bottomRadius shifts it vertically, in px.
 */
private fun Modifier.bannerOuterGlow(
    color: Color,
    topRadius: Float,
    bottomRadius: Float,
) = if (color.alpha == 0.0f) {
    // A fully transparent colour adds no drawing and no layer.
    this
} else {
    drawBehind {
        // Example: spread 12dp, so centering is 6dp. The outer rect runs from -6dp to size + 6dp.
        // A 12dp stroke centred on it covers 12dp outside and 12dp inside the banner edge.
        val spreadPx = 12.dp.toPx()
        val centeringPx = spreadPx * 0.5f
        val outer = size.copy(
            width = (size.width + spreadPx - 1.dp.toPx()),
            height = size.height + spreadPx
        )
        // Only width and height change from outer. This is the area erased from the ring: 1dp
        // wider and 1dp shorter than the banner, so the inner half of the stroke goes.
        val inner = outer.copy(
            width = (size.width + 1.dp.toPx()),
            height = (size.height - 1.dp.toPx())
        )

        // An offscreen layer keeps the Clear rectangle from erasing anything already drawn beneath
        // the banner. The bounds are inflated by spread plus both shifts so the whole ring fits.
        drawContext.canvas.saveLayer(
            bounds = Rect(Offset.Zero, size).inflate(spreadPx + abs(topRadius) + abs(bottomRadius)),
            paint = Paint()
        )

        drawRect(
            alpha = color.alpha,
            color = color,
            size = outer,
            topLeft = Offset(-centeringPx + topRadius, -centeringPx + bottomRadius),
            blendMode = BlendMode.SrcOver,
            style = Stroke(spreadPx)
        )

        // The Clear blend zeroes the layer's pixels under the inner rect, leaving only the glow
        // outside the banner.
        drawRect(
            color = Color.Transparent,
            size = inner,
            topLeft = Offset(-topRadius, -bottomRadius),
            blendMode = BlendMode.Clear,
        )

        // Composites the layer onto the canvas. It must pair with saveLayer above.
        drawContext.canvas.restore()
    }
}

/**
 * Shared by both layouts. The caller's modifier supplies sizing and scrolling. The location format
 * drops the top spacer and start-aligns the title.
 */
@Composable
internal fun RateOrderScrollableBody(
    modifier: Modifier,
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit,
    commentaryState: MutableState<Boolean>
) {
    val isLocationFormatUi = viewState.isLocationFormatUi
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!isLocationFormatUi) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        }
        StarsRating(
            viewState.ratingStarsData,
            onIntent
        )
        Spacer(modifier = Modifier.height(32.dp))
        Texts.H3Bold(
            text = viewState.rateTitle,
            modifier = Modifier
                .testTag("Description")
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing
                )
                .fillMaxWidth()
                .align(if (isLocationFormatUi) Alignment.Start else Alignment.CenterHorizontally),
            textAlign = if (isLocationFormatUi) TextAlign.Start else TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        DrawCommentaryBlockNew(
            commentaryState,
            viewState,
            onIntent
        )
        Spacer(modifier = Modifier.height(12.dp))
        PhotoButtonBlockNew(
            viewState,
            onIntent
        )
        Spacer(modifier = Modifier.height(30.dp))

        // While isLoading is true, a spinner replaces the improvement options.
        if (viewState.isLoading)
            CircularProgressIndicator()
         else
            HandleOption(
                viewState,
                onIntent
            )
    }
}

@Composable
private fun DrawCommentaryBlockNew(
    commentaryState: MutableState<Boolean>,
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit
) {
    // A local copy that is rebuilt whenever viewState.comment changes. onValueChange only sends
    // SaveComment, so typed text appears only after the view state returns the new comment.
    val commentary = remember(viewState.comment) { mutableStateOf(viewState.comment) }
    val labelText = stringResource(id = RLp.string.lp_rate_comment_hint)
    val appColors = LocalAppColors.current
    val appFonts = LocalAppFonts.current
    val textFieldShapes = LocalAppShapes.current
    Column(
        modifier = Modifier.testTag("CommentaryColumn"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the field is unfocused and the comment is empty, the hint string itself becomes the
        // value. It is shown in textSecondary with three lines. On focus it becomes the real empty
        // comment, and the hint moves to the label.
        val value = when {
            commentaryState.value || commentary.value.isNotEmpty() -> {
                commentary.value
            }

            else -> labelText
        }
        TextField(
            value = value,
            onValueChange = { onIntent.invoke(RateOrderIntent.SaveComment(it)) },
            modifier = Modifier
                .testTag("CommentaryBlock")
                .fillMaxWidth()
                .onFocusEvent {
                    // Each focus event updates the shared state and sends CommentFocus or
                    // CommentUnFocus. The send button label and the field's look both depend on
                    // the shared state.
                    commentaryState.value = it.isFocused
                    onIntent.invoke(if (it.isFocused) RateOrderIntent.CommentFocus else RateOrderIntent.CommentUnFocus)
                }
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .then(
                    if (commentaryState.value) {
                        // The border comes after the padding in the chain, so it outlines the
                        // padded-in field and not the full width.
                        Modifier.border(
                            width = 1.dp,
                            shape = textFieldShapes.chipsShape,
                            color = appColors.mainPrimary
                        )
                    } else {
                        Modifier
                    }
                ),
            textStyle = LocalTextStyle.current.copy(
                fontSize = 16.sp,
                fontFamily = appFonts.BodyMedium.toFontFamily()
            ),
            label = {
                if (commentaryState.value) {
                    Text(text = stringResource(id = RLp.string.lp_rate_comment_hint))
                }
            },
            minLines = if (!commentaryState.value && commentary.value.isEmpty()) 3 else 1,
            shape = textFieldShapes.chipsShape,
            colors = TextFieldDefaults.textFieldColors(
                textColor = if (commentaryState.value || commentary.value.isNotEmpty()) {
                    appColors.textPrimary
                } else {
                    appColors.textSecondary
                },
                backgroundColor = appColors.mainSecondary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        // Counts characters of the local copy, for example "42 / 500". Nothing here stops input
        // beyond 500.
        Texts.Footnote1Medium(
            text = "${commentary.value.length} / 500",
            color = appColors.mainPrimary,
            modifier = Modifier
                .testTag("TextInputCounter")
                .padding(start = 28.dp, top = 4.dp)
                .align(Alignment.Start),
        )
    }
}

@Composable
private fun ColumnScope.PhotoButtonBlockNew(
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit
) {
    // This composable is a ColumnScope extension so the row can use align(Start) inside the body's
    // horizontally centred column.
    Row(
        modifier = Modifier
            .align(Alignment.Start)
            .testTag("AreaAddPhoto"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        viewState.addPhotoBottomSheetState.let {
            // With no photos there is only a text button. Otherwise each photo gets a thumbnail,
            // followed by an add button when showAddPhototButton is set.
            if (it.photos.isEmpty()) {
                Buttons.SecondaryButton(
                    text = stringResource(id = RLp.string.lp_rate_add_photo_title),
                    onClick = { onIntent(RateOrderIntent.OpenPhotoSheet) },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag("AddPhoto")
                )
            } else {
                it.photos.forEach { uri ->
                    PhotoButtonNew(uri, onIntent)
                }
                if (it.showAddPhototButton) {
                    IconButton(
                        onClick = { onIntent(RateOrderIntent.OpenPhotoSheet) },
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(56.dp)
                            .background(
                                color = LocalAppColors.current.backgroundPrimary,
                                shape = LocalAppShapes.current.buttonShape
                            )
                            .border(
                                width = 1.dp,
                                color = LocalAppColors.current.mainDisable,
                                shape = LocalAppShapes.current.buttonShape
                            )
                            .testTag("AddPhotoButton")
                    ) {
                        Icon(
                            painter = painterResource(id = RLp.drawable.ic_add_24),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PhotoButtonNew(uri: Uri, onIntent: (RateOrderIntent) -> Unit) {
    // Tapping a thumbnail sends RemovePhoto for that uri. The image is loaded asynchronously by
    // Coil and cropped to 56dp.
    IconButton(
        onClick = { onIntent(RateOrderIntent.RemovePhoto(uri)) },
        modifier = Modifier
            .padding(start = 16.dp)
            .size(56.dp)
    ) {
        Image(
            painter = rememberAsyncImagePainter(uri),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
internal fun RateOrderAppBar(
    modifier: Modifier = Modifier,
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit,
    backgroundColor: Color = LocalAppColors.current.backgroundPrimary,
    titleColor: Color = LocalAppColors.current.textPrimary,
    isTransparent: Boolean = true
) {
    // The GOALS mode shows a close icon and every other mode shows a back arrow. Both send
    // RateOrderIntent.Back.
    val action = when (viewState.screenMode) {
        RateOrderArguments.ScreenMode.GOALS -> NavigationAction.Close(onCloseClick = {
            onIntent(RateOrderIntent.Back)
        })

        else -> NavigationAction.Back(onBackClick = {
            onIntent(RateOrderIntent.Back)
        })
    }

    // The divider is hidden when isTransparent is true, which is the default used by the plain
    // layout.
    CustomTitleAppBar(
        modifier = modifier,
        title = {
            Texts.Headline(viewState.screenTitle, color = titleColor)
        },
        navigationAction = action,
        backgroundColor = backgroundColor,
        contentColor = titleColor,
        showDivider = !isTransparent
    )
}

@Composable
internal fun RateOrderSendButton(
    commentaryState: MutableState<Boolean>,
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit
) {
    // Shows the comment-ready label while the comment is focused. Either way the click sends
    // Send.
    Buttons.PrimaryButton(
        text = if (commentaryState.value) {
            stringResource(
                id = RLp.string.lp_rate_comment_button_ready
            )
        } else {
            stringResource(
                id = RLp.string.lp_rate_send
            )
        },
        onClick = { onIntent.invoke(RateOrderIntent.Send) },
        isLoading = viewState.isRateSending,
        isActive = true,
        modifier = Modifier
            .testTag("SendRateOrder")
            .padding(LocalAppDimens.current.largeSpacing)
    )
}

@Composable
internal fun HandleOption(
    viewState: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit
) {
    // For a checked option, the icon index is the selected rating index plus one. For example,
    // rating index 2 picks icons[3]. An index outside 0..4, or a missing entry, falls back to
    // icons[0]. No icons at all gives an empty string.
    val indexOfSelectedRating = viewState.ratingStarsData.indexOfSelectedRating
    val selectedRatingIconIndex = indexOfSelectedRating + 1
    // Groups options three per row. For example, 7 options give rows of 3, 3 and 1.
    val chunk = viewState.improvements.chunked(3)
    // Width is measured after the horizontal padding and stays 0 until the first size change.
    val widthOfColumn = remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .onSizeChanged {
                widthOfColumn.value = it.width
            }
            .testTag("Column"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.Headline(
            text = stringResource(id = RLp.string.lp_rate_option_hint),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .testTag("HandleOptionTitle")
        )
        chunk.forEach { improvements ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("RowItemHandleOption")
                    .padding(top = 6.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Example: 1000px at density 2.5 in a row of 3 gives 333.3px, which is 133.3dp,
                // minus 10dp for 123.3dp per tile. A single-item last row gets the full width
                // minus 10dp.
                val columnWidth = with(LocalDensity.current) {
                    (widthOfColumn.value / improvements.size.toFloat()).toDp()
                } - 10.dp
                improvements.forEach { improvement ->
                    val option = improvement.feedbackOption
                    val isChecked = improvement.isChecked
                    val defaultIcon = option.icons?.firstOrNull() ?: ""

                    val (modelSvg, iconModifier) = if (isChecked) {
                        val icon = if (indexOfSelectedRating in SELECTED_ICON_RATING_RANGE) {
                            option.icons?.getOrNull(selectedRatingIconIndex) ?: defaultIcon
                        } else {
                            defaultIcon
                        }
                        icon to Modifier.border(
                            width = 2.dp,
                            shape = LocalAppShapes.current.smallestButtonShape,
                            color = LocalAppColors.current.mainPrimary
                        )
                    } else {
                        defaultIcon to Modifier
                    }

                    // The option id is appended to a checked or unchecked prefix, giving each tile
                    // a distinct tag. The radio image adds "Radio" to it.
                    val tag = (if (isChecked) "ItemHandleOptionChecked" else "ItemHandleOptionIsNotChecked") +
                        option.id
                    ConstraintLayout(
                        modifier = Modifier
                            .clickableWithoutIndication {
                                // Sends the tapped option without changing any state locally. The
                                // checked look follows once the view state updates.
                                onIntent(RateOrderIntent.ImprovementOptionChanged(improvement.feedbackOption))
                            }
                            .semantics {
                                selected = improvement.isChecked
                            }
                    ) {
                        // Both references have empty constraints, so both images sit at the
                        // top-left. The radio mark is drawn over the tile's corner.
                        val (flag, radioButton) = createRefs()
                        Image(
                            painter = rememberAsyncImagePainter(
                                ImageRequest.Builder(
                                    LocalContext.current
                                ).apply {
                                    // The SVG decoder lets Coil render the option's icon string as
                                    // vector art.
                                    decoderFactory(SvgDecoder.Factory())
                                    data(modelSvg)
                                }.build()
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .background(
                                    color = LocalAppColors.current.backgroundSecondary,
                                    shape = LocalAppShapes.current.smallestButtonShape
                                )
                                .testTag(tag)
                                .size(width = columnWidth, height = 116.dp)
                                .constrainAs(flag) {}
                                .then(iconModifier)
                        )
                        Image(
                            painter = painterResource(
                                if (improvement.isChecked)
                                    RLp.drawable.option_selected
                                else
                                    RLp.drawable.option_no_selected
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .testTag("${tag}Radio")
                                .constrainAs(radioButton) {}
                        )
                    }
                }
            }
        }
    }
}

/**
 * Rating indexes that pick a rating-specific icon for checked options. Other indexes use the first
 * icon.
 */
private val SELECTED_ICON_RATING_RANGE = (0..4)

@Composable
private fun HandleOverlayNew(viewState: RateOrderViewState) {
    // The overlay is composed only while a rating is being sent.
    if (viewState.isRateSending) {
        Overlay(0f, false) {}
    }
}

/**
 * Used for the sheet's top corners and also subtracted in offsetY, so the rounded edge overlaps
 * the header by exactly this radius.
 */
private val SHEET_TOP_CORNER_RADIUS = 20.dp
