/*
 * Draws a bottom tab bar in which each tab shows an icon, a caption and an optional badge, plus an
 * onboarding overlay that dims the screen except for highlighted tabs. Tabbar lays an elevated
 * background surface and a row of equal-width tabs in a bottom-aligned Box, then draws the
 * caller's content and, when any tab asks for onboarding, the overlay on top. Tabbar creates one
 * cut-out state and passes it to every tab. After layout, each tab flagged for onboarding writes
 * its root-relative bounds into that state, and OnboardingCutOut reads the bounds to punch rounded
 * holes in the dim layer. A tab icon is either a local drawable pair, one circle-cropped URL
 * image, or a URL pair for active and inactive states. URL icons fall back to drawables and are
 * loaded through Coil with disk caching disabled.
 */
package com.torletor.uikit.components

import androidx.compose.ui.ExperimentalComposeUiApi
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.common.Informer
import com.torletor.uikit.extensions.combinedClickableWithoutIndication
import com.torletor.uikit.extensions.performHaptic
import com.torletor.uikit.extensions.squeezeAnimation
import com.torletor.uikit.extensions.toSparseArray
import kotlinx.coroutines.launch
import ru.talrolor.navigation.core.state.TabId

/**
 * Picks the active or inactive drawable from the selection flag and draws it at a fixed 34 by 24
 * dp with no accessibility description, because the tab's caption already describes it.
 */
@Composable
fun DrawableTabIcon(isActive: Boolean, iconResIdActive: Int, iconResIdNotActive: Int) {
    Image(
        modifier = Modifier.size(
            width = 34.dp,
            height = 24.dp
        ),
        painter = painterResource(id = if (isActive) iconResIdActive else iconResIdNotActive),
        contentDescription = null
    )
}

/**
 * Creates painters for both URLs up front, so switching between active and inactive swaps painters
 * instead of starting a new request.
 */
@Composable
fun FullUrlTabIcon(icon: TabIcon.FullUrlIcon, isActive: Boolean) {
    val imagePainterActive = imagePainterMain(url = icon.urlActive)
    val imagePainterNotActive = imagePainterMain(url = icon.urlNotActive)
    // A failure of either URL sends both states to the drawables, so active and inactive icons
    // always come from the same source. While both requests are still loading, the URL painter is
    // used rather than the drawable.
    val activePainterError =
        imagePainterActive.state is AsyncImagePainter.State.Error
            || imagePainterNotActive.state is AsyncImagePainter.State.Error
    if (activePainterError) {
        DrawableTabIcon(
            isActive = isActive,
            iconResIdNotActive = icon.iconResIdNotActive,
            iconResIdActive = icon.iconResIdActive
        )
    } else {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = if (isActive) imagePainterActive else imagePainterNotActive,
            contentDescription = null
        )
    }
}

/**
 * Covers the whole area with a half-transparent overlay that blocks touches and leaves rounded
 * transparent windows over the bounds in state.
 */
@Composable
private fun OnboardingCutOut(state: State<CutOutComposeState?>, modifier: Modifier) {
    val overlayColor = LocalAppColors.current.overlayColor

    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Swallow every pointer event so nothing underneath the overlay reacts
                awaitPointerEventScope {
                    // The loop runs until the pointerInput coroutine is cancelled when the overlay
                    // leaves composition. Consuming in the Initial pass marks each change before
                    // later passes see it.
                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        event.changes.forEach { it.consume() }
                    }
                }
            }
    ) {
        Canvas(modifier = Modifier.matchParentSize()) {
            val nativeCanvas = drawContext.canvas.nativeCanvas
            // Separate layer so the cleared holes do not erase what is drawn below
            val checkPoint = nativeCanvas.saveLayer(null, null)
            // Fills the layer with the theme overlay colour at half opacity. The holes are then
            // cut out of this fill.
            drawRect(color = overlayColor, alpha = 0.5f)

            // With a null state or no rectangles, only the dim layer is drawn and nothing is
            // highlighted.
            state.value?.rectangles?.let { sparseArray ->
                for (index in 0 until sparseArray.size()) {
                    sparseArray.keyAt(index)
                    val bounds = sparseArray.valueAt(index)

                    val path = Path()
                    val radius = 12.dp.toPx()
                    path.addRoundRect(
                        RoundRect(
                            bounds,
                            CornerRadius(radius),
                            CornerRadius(radius),
                            CornerRadius(radius),
                            CornerRadius(radius)
                        )
                    )
                    // The Clear blend mode zeroes the pixels under the path inside the saved
                    // layer. When the layer is composited, the tab beneath shows through the hole.
                    drawPath(path, Color.Transparent, blendMode = BlendMode.Clear)
                }
            }
            nativeCanvas.restoreToCount(checkPoint)
        }
    }
}

/**
 * Draws one tab cell and reports its bounds to the shared cut-out state when the tab is flagged
 * for onboarding.
 */
@Composable
private fun RowScope.TabDrawing(
    isSelected: Boolean,
    appearance: TabAppearance<TabId>,
    onClick: () -> Unit,
    cutOutState: MutableState<CutOutComposeState?>,
    onLongClick: (() -> Unit)? = null
) {
    // Set on click and read by the effect below. Using a flag lets the animation start from
    // composition rather than from inside the click callback.
    val needToAnimate = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val scale = remember { mutableStateOf(1f) }

    // The animation runs in the remembered scope, not in the effect's own coroutine. Resetting the
    // flag to false restarts this effect and cancels its coroutine, but the animation keeps
    // running.
    LaunchedEffect(needToAnimate.value) {
        if (needToAnimate.value) {
            coroutineScope.launch {
                squeezeAnimation(scale)
            }
            needToAnimate.value = false
        }
    }

    // weight(1f) gives every tab an equal share of the row's width.
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .combinedClickableWithoutIndication(
                role = Role.Button,
                onClick = {
                    needToAnimate.value = true
                    onClick()
                },
                onLongClick = onLongClick
            )
            .semantics {
                contentDescription = appearance.title
                role = Role.Button
            }
            .testTag(appearance.tab.toString().lowercase())
            .onGloballyPositioned { coordinates ->
                if (appearance.showOnboard) {
                    // Runs after every placement. Each write replaces the whole state with this
                    // tab's box, measured in root coordinates so it matches the full-size overlay
                    // canvas.
                    cutOutState.value =
                        CutOutComposeState(coordinates.findRootCoordinates().localBoundingBoxOf(coordinates).toSparseArray())
                }
            },
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.padding(top = 9.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // graphicsLayer scales only the drawing, so the squeeze does not change layout or move
            // the caption and neighbouring tabs.
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .size(
                        width = 34.dp,
                        height = 26.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Each of the three TabIcon kinds is handled by its own icon composable.
                when (val icon = appearance.icon) {
                    is TabIcon.DrawableIcon -> {
                        DrawableTabIcon(
                            isActive = isSelected,
                            iconResIdNotActive = icon.iconResIdNotActive,
                            iconResIdActive = icon.iconResIdActive
                        )
                    }
                    is TabIcon.UrlIcon -> {
                        UrlTabIcon(icon = icon, isActive = isSelected)
                    }
                    is TabIcon.FullUrlIcon -> {
                        FullUrlTabIcon(icon = icon, isActive = isSelected)
                    }
                }
            }

            Spacer(modifier = Modifier.height(3.dp))

            // The selected tab's caption uses the primary colour, and the others use the secondary
            // text colour.
            val titleColor = if (isSelected) LocalAppColors.current.mainPrimary else LocalAppColors.current.textSecondary
            Texts.CaptionMedium(
                text = appearance.title,
                modifier = Modifier.testTag("TabDescription"),
                color = titleColor
            )
        }
        // A null or empty informer text shows no badge.
        appearance.informerText?.let { informerText ->
            val isNotEmpty = informerText.isNotEmpty()
            if (isNotEmpty) {
                TabInformer(informerText)
            }
        }
    }
}

/**
 * Places the badge at the top centre of the tab, shifted 22 dp right and 5 dp down so it sits near
 * the icon's corner.
 */
@Composable
private fun BoxScope.TabInformer(informerText: String) {
    val backgroundColor = LocalAppColors.current.accentOrange
    Informer(
        backgroundColor = backgroundColor,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(
                x = 22.dp,
                y = 5.dp
            ),
        text = informerText
    )
}

/**
 * Renders the tab bar, forwarding clicks and long clicks with the tab's id and showing the
 * onboarding overlay when any tab requests it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Tabbar(
    selectedTab: TabId?,
    onTabSelected: (TabId) -> Unit,
    onTabLongClick: ((TabId) -> Unit)? = null,
    tabs: List<TabAppearance<TabId>>,
    content: @Composable () -> Unit = {}
) {
    // Holds the single cut-out state that every tab writes to and the overlay reads from.
    val cutOutState = remember { mutableStateOf<CutOutComposeState?>(null) }
    val dimensions = LocalAppDimens.current
    val backgroundPrimary = LocalAppColors.current.backgroundPrimary
    Box(
        contentAlignment = Alignment.BottomCenter,
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Exposes the tabs' test tags as resource ids, so UI automation tools outside Compose
            // can find them.
            testTagsAsResourceId = true
        }
    ) {
        // The surface only paints the background and elevation shadow. Its minimum height matches
        // the row's fixed height, so both stack at the bottom of the Box.
        Surface(
            modifier = Modifier
                .heightIn(min = dimensions.tabbarHeight)
                .fillMaxWidth(),
            color = backgroundPrimary,
            elevation = dimensions.tabbarElevation
        ) {}
        Row(
            modifier = Modifier.requiredHeight(dimensions.tabbarHeight)
        ) {
            val hapticView = LocalView.current
            // A tab counts as selected when its id equals selectedTab. A null selectedTab leaves
            // every tab unselected.
            tabs.forEach { appearance ->
                TabDrawing(
                    isSelected = appearance.tab == selectedTab,
                    appearance = appearance,
                    onClick = {
                        hapticView.performHaptic()
                        onTabSelected(appearance.tab)
                    },
                    cutOutState = cutOutState,
                    onLongClick = onTabLongClick?.let { { it(appearance.tab) } }
                )
            }
        }

        // The caller's content is drawn above the tab row and below the onboarding overlay.
        content()

        val show = tabs.any { it.showOnboard }
        // The overlay fills the whole Box and consumes every pointer event. Until no tab is
        // flagged, nothing underneath it responds to touch.
        if (show) {
            OnboardingCutOut(
                state = cutOutState,
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Shows a circle-cropped remote image only after it has loaded. During loading and after an error
 * it shows the drawables.
 */
@Composable
private fun UrlTabIcon(icon: TabIcon.UrlIcon, isActive: Boolean) {
    val url = icon.url

    val context = LocalContext.current

    // Requests a 26 dp square, converted to pixels with the system display metrics. The image is
    // cropped to a circle and fills the requested size.
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .diskCachePolicy(CachePolicy.DISABLED)
        .crossfade(false)
        .transformations(CircleCropTransformation())
        .scale(Scale.FILL)
        .size(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, Resources.getSystem().displayMetrics).toInt())
        .build()

    // The loader ignores the server's HTTP cache headers. A new loader is built on every call of
    // this composable.
    val coilLoader = ImageLoader.Builder(context).build()
        .newBuilder()
        .respectCacheHeaders(false)
        .build()

    val imagePainter = rememberAsyncImagePainter(imageRequest, coilLoader)
    if (imagePainter.state is AsyncImagePainter.State.Success) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = imagePainter,
            contentDescription = null
        )
    } else {
        DrawableTabIcon(isActive, icon.iconResIdActive, icon.iconResIdNotActive)
    }
}

/**
 * Builds a painter that fits the image inside 34 by 26 dp, converted to pixels with the system
 * display metrics, without cropping.
 */
@Composable
private fun imagePainterMain(url: String): AsyncImagePainter {
    val context = LocalContext.current

    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .diskCachePolicy(CachePolicy.DISABLED)
        .crossfade(false)
        .scale(Scale.FIT)
        .size(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, Resources.getSystem().displayMetrics).toInt()
        )
        .build()

    val coilLoader = ImageLoader.Builder(context).build()
        .newBuilder()
        .respectCacheHeaders(false)
        .build()
    // rememberAsyncImagePainter starts the request and exposes its state, which FullUrlTabIcon
    // checks for errors.
    return rememberAsyncImagePainter(imageRequest, coilLoader)
}
