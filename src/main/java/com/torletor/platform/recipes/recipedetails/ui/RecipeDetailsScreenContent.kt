/*
 * Builds the recipe details screen from a view state and sends user actions back as
 * RecipeDetailsIntent values. The stateless overload stacks three layers in a Box: the recipe
 * image, a scrolling column holding the rounded sheet, and an app bar drawn on top. The sheet
 * reports where it sits in the root through callbacks into two remembered state values. Those
 * values then drive the image fade, the parallax shift and which back button or title bar is
 * shown, so each scroll step feeds back into the next recomposition. The sheet switches between a
 * loading skeleton, the loaded content with tabs, and a fullscreen error overlay.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.components.Texts
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewModel
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.FloatingButton
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * Stateful entry point that connects the view model to the stateless overload below.
 */
@Composable
fun RecipeDetailsScreenContent(
    model: RecipeDetailsViewModel,
) {
    // collectAsState recomposes the screen each time the view model's stateFlow emits a new state.
    val state by model.stateFlow.collectAsState()

    RecipeDetailsScreenContent(
        state = state,
        onIntent = { intent -> model.handleIntent(intent) }
    )
}

/**
 * Stateless overload, so the layout can be driven by any state and intent handler.
 */
@Composable
fun RecipeDetailsScreenContent(
    state: RecipeDetailsViewState,
    onIntent: (RecipeDetailsIntent) -> Unit
) = UIKitTheme(false) {
    val scrollState = rememberScrollState()
    // Holds the sheet's top edge in root pixels, and stays 0 until the sheet is first laid out. At
    // 0 the image alpha is 0 and TitleRow's alpha is negative, so neither the image nor the
    // floating back button shows before the first layout pass.
    var sheetHeight by remember { mutableFloatStateOf(0f) }
    // Bounds of the sheet's drag handle, which DrawAppBar reads to decide when the collapsed bar
    // appears. While it is null, that bar stays hidden.
    var sheetBounds by remember { mutableStateOf<Rect?>(null) }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Drawn first, so it sits behind the scrolling sheet. It is outside the scrolling Column
        // and does not scroll with it.
        DrawImage(
            state = state,
            sheetHeight = sheetHeight,
            scrollState = scrollState
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // Matches the 266dp image height, so the sheet starts just below the image before
            // DrawSheet's -20dp offset pulls it up over the image's bottom edge.
            Spacer(modifier = Modifier.height(266.dp))
            DrawSheet(
                state = state,
                onHeight = {
                    sheetHeight = it
                },
                onBounds = {
                    sheetBounds = it
                },
                onIntent = onIntent
            )
        }

        // Drawn last, so the back button and collapsed title stay above both the image and the
        // sheet.
        DrawAppBar(
            state = state,
            sheetHeight = sheetHeight,
            bounds = sheetBounds,
            onBack = {
                onIntent(RecipeDetailsIntent.Back)
            }
        )
    }
}

/**
 * Wraps the shared Tabs component with a haptic tap, and keeps 24dp below the tabs before the list
 * starts.
 */
@Composable
fun CategoryTabs(
    tabs: List<String>,
    selectedTab: Int,
    onSelectTab: (Int) -> Unit
) {
    val view = LocalView.current

    Tabs(
        tabs,
        selectedTab,
        { index: Int ->
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // Runs after the haptic feedback, so each tap both vibrates and reports the index.
            onSelectTab(index)
        },
        Modifier
            .testTag("CategoryTabs")
            .padding(bottom = 24.dp)
    ) { title, _ ->
        Texts.BodyMedium(text = title)
    }
}

@Composable
fun DrawContent(
    state: RecipeDetailsViewState,
    onIntent: (RecipeDetailsIntent) -> Unit
) {
    // The tab index comes from the state, not from local state, so switching tabs only shows up
    // after the TabSelected intent produces a new state.
    val selectedTab = state.selectedTab
    val recipeCookingItems = state.recipeCookingItems
    val recipeIngredients = state.recipeIngredients

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (state.isRecipeSubtitleVisible) {
            Texts.FootnoteMedium(
                modifier = Modifier.testTag("RecipeSubtitle"),
                text = state.recipeSubtitle,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Tab order sets the index: 0 is ingredients and 1 is cooking steps, which the when block
        // below relies on.
        CategoryTabs(
            tabs = listOf(
                stringResource(id = R.string.lp_main_recipe_ingredients_title),
                stringResource(id = R.string.lp_main_recipe_cooking_title)
            ),
            selectedTab = selectedTab,
            onSelectTab = { selectedTabIndex: Int ->
                onIntent(RecipeDetailsIntent.TabSelected(position = selectedTabIndex))
            }
        )
        // Only indices 0 and 1 draw a list, and any other value leaves the area under the tabs
        // empty.
        when (selectedTab) {
            0 -> DrawRecipeIngredientItems(
                items = recipeIngredients
            )

            1 -> DrawRecipeCookingItems(
                items = recipeCookingItems
            )
        }
    }
}

/**
 * Lists each ingredient as one row, with the name on the left and the amount on the right.
 */
@Composable
fun DrawRecipeIngredientItems(
    items: List<RecipeDetailsViewState.RecipeIngredientData>
) {
    Column(
        modifier = Modifier.testTag("RecipeIngredientItems"),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        for (item in items) {
            Row {
                // The weight and single-line ellipsis let a long name shrink, so the amount next
                // to it keeps its full width.
                Texts.BodyMedium(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Texts.BodyMedium(
                    text = item.amount,
                    modifier = Modifier.padding(start = LocalAppDimens.current.largeSpacing)
                )
            }
        }
    }
}

/**
 * Lists the cooking steps in order, with a step number beside each description.
 */
@Composable
fun DrawRecipeCookingItems(
    items: List<RecipeDetailsViewState.RecipeCookingData>
) {
    Column(
        modifier = Modifier.testTag("RecipeCookingItems"),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The number comes from the item's position in the list, not from the item itself.
        items.forEachIndexed { index, item ->
            Row {
                // Steps are numbered starting from one
                Texts.BodyMedium(
                    text = (index + 1).toString()
                )
                Texts.BodyMedium(
                    text = item.description,
                    modifier = Modifier.padding(start = LocalAppDimens.current.largeSpacing)
                )
            }
        }
    }
}

/**
 * Draws the header image behind the sheet, fading and shifting it as the sheet moves.
 */
@Composable
fun DrawImage(
    state: RecipeDetailsViewState,
    sheetHeight: Float,
    scrollState: ScrollState
) {
    // The ratio compares the sheet's top edge in the root with the 266dp image height. For
    // example, a sheet top at 133dp gives 0.5, so the image is drawn at half opacity. A sheet top
    // at 266dp or lower leaves it fully opaque, and it fades out as the sheet scrolls up over it.
    val imageHeightRatio = sheetHeight / LocalDensity.current.run { 266.dp.toPx() }

    val imageModifier = Modifier
        .height(266.dp)
        .fillMaxWidth()
        .background(
            color = LocalAppColors.current.backgroundSecondary,
            shape = RectangleShape
        )
        .testTag("RecipeImage")
        .graphicsLayer {
            // Clamped because the ratio can exceed 1 while the sheet top lies below 266dp.
            alpha = imageHeightRatio.coerceIn(0f, 1f)
            // The image sits outside the scrolling Column, so moving it down by half the scroll
            // offset makes it drift up at half the sheet's speed. For example, a 200px scroll
            // shifts it down 100px.
            translationY = scrollState.value / 2f
        }

    Box(
        modifier = imageModifier
    ) {
        val placeholder = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder)
        val isLoading = state.isLoading
        val recipeImage = state.recipeImage

        // While loading, only the background box is drawn, with no placeholder or image.
        if (!isLoading) {
            // An empty image string skips the network request and shows the placeholder straight
            // away.
            if (recipeImage.isEmpty()) {
                DrawPlaceHolder(painter = placeholder)
            } else {
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(recipeImage)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                ) {
                    // Until the request succeeds, and also when it fails, the placeholder stays in
                    // view, so the slot is never blank once loading has finished.
                    if (painter.state is AsyncImagePainter.State.Success) {
                        SubcomposeAsyncImageContent(modifier = Modifier.fillMaxSize())
                    } else {
                        DrawPlaceHolder(painter = placeholder)
                    }
                }
            }
        }
    }
}

/**
 * Fills the same 266dp slot as the image, with a centred 80dp icon tinted in the primary
 * background color.
 */
@Composable
fun DrawPlaceHolder(painter: Painter) {
    Box(
        modifier = Modifier
            .height(266.dp)
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = LocalAppColors.current.backgroundPrimary
        )
    }
}

/**
 * Draws the sheet that scrolls over the image. It reports its own top edge through onHeight and
 * the drag handle's bounds through onBounds, and those values feed DrawImage and DrawAppBar.
 */
@Composable
fun DrawSheet(
    state: RecipeDetailsViewState,
    onHeight: (Float) -> Unit,
    onBounds: (Rect) -> Unit,
    onIntent: (RecipeDetailsIntent) -> Unit
) {
    // Only the top corners are rounded, because the sheet runs to the bottom of the scroll
    // content.
    val shape = RoundedCornerShape(
        topEnd = 20.dp,
        topStart = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    // Color that animates without end, passed to the skeleton while loading so its shapes pulse.
    val animationState = fadingInfiniteLoadingAnimationState(
        AnimationParams(
            LocalAppColors.current.backgroundSecondary,
            EaseOutEasing,
            0
        )
    )

    Surface(
        modifier = Modifier
            .offset(y = (-20).dp)
            .fillMaxSize()
            .clip(shape = shape)
            .onGloballyPositioned {
                // Reports the sheet's top edge in the root, which drives both the image fade and
                // the back-button fade.
                onHeight(it.boundsInRoot().top)
            },
        color = LocalAppColors.current.backgroundPrimary
    ) {
        Column {
            // Drag handle bar: an 8dp tall, 80dp wide pill with 20dp above it and 18dp below it.
            Spacer(
                modifier = Modifier
                    .padding(
                        top = 20.dp,
                        bottom = 18.dp
                    )
                    .align(Alignment.CenterHorizontally)
                    .width(80.dp)
                    .height(8.dp)
                    .background(
                        color = LocalAppColors.current.backgroundSecondary,
                        shape = RoundedCornerShape(size = 8.dp)
                    )
                    .onGloballyPositioned {
                        // The padding comes before this callback in the chain, so the reported
                        // bounds cover only the 8dp bar and not the space around it.
                        onBounds(it.boundsInRoot())
                    }
            )

            // Loading shows only the skeleton, and otherwise the title, tabs with content, and
            // bottom button follow in that order.
            when {
                state.isLoading -> {
                    DrawRecipeDetailsCarcass(
                        color = animationState.value
                    )
                }

                else -> {
                    DrawTitle(
                        title = state.recipeName
                    )
                    DrawContent(
                        state = state,
                        onIntent = onIntent
                    )
                    DrawBottomContent(
                        state = state,
                        onIntent = onIntent
                    )
                }
            }
        }
        // Placed after the Column inside the Surface, so when it is visible the error screen is
        // drawn over the sheet content.
        DrawError(
            state = state,
            onIntent = onIntent
        )
    }
}

/**
 * Draws a sticky bar with the buy ingredients button, only when the state asks for it.
 */
@Composable
fun DrawBottomContent(
    state: RecipeDetailsViewState,
    onIntent: (RecipeDetailsIntent) -> Unit
) {
    if (state.isBottomButtonVisible) {
        // The shadow follows this top-rounded shape while the fill stays rectangular, so only the
        // top edge casts a rounded shadow.
        val shape = RoundedCornerShape(
            topStart = CornerSize(20.dp),
            topEnd = CornerSize(20.dp),
            bottomEnd = ZeroCornerSize,
            bottomStart = ZeroCornerSize
        )
        Box(
            modifier = Modifier
                .shadow(LocalAppDimens.current.tabbarElevation, shape)
                .height(LocalAppDimens.current.stickyBottomBarHeight)
                .fillMaxWidth()
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // The button is always shown active and never in its loading state, and its only
            // action is the OpenIngredients intent.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .testTag("ButtonBuyIngredients"),
                text = stringResource(R.string.lp_main_recipe_buy_ingredients),
                isLoading = false,
                onClick = {
                    onIntent(RecipeDetailsIntent.OpenIngredients)
                },
                isActive = true
            )
        }
    }
}

/**
 * Covers the sheet with a fullscreen error whose retry button sends the Retry intent.
 */
@Composable
fun DrawError(
    state: RecipeDetailsViewState,
    onIntent: (RecipeDetailsIntent) -> Unit
) {
    if (state.fullscreenError.isVisible) {
        // The current loading flag is passed through, so the error screen can show progress while
        // a retry runs.
        ErrorScreen(
            modifier = Modifier
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RectangleShape
                ),
            title = state.fullscreenError.title,
            subtitle = state.fullscreenError.subtitle,
            buttonText = stringResource(id = R.string.lp_main_update),
            isLoading = state.isLoading,
            onAction = {
                onIntent(RecipeDetailsIntent.Retry)
            }
        )
    }
}

/**
 * Shows the collapsed header (back button, recipe name and a fading strip) once the sheet's drag
 * handle scrolls near the top of the screen.
 */
@Composable
fun DrawAppBar(
    state: RecipeDetailsViewState,
    sheetHeight: Float,
    bounds: Rect?,
    onBack: () -> Unit
) {
    // Threshold 60dp below the root's top edge, in pixels.
    val maxY = LocalDensity.current.run { 60.dp.toPx() }

    // isFull turns on once the handle's top passes above 60dp. isFullTitle also needs the handle's
    // bottom above 60dp, which lets the title wrap onto more lines. For example, with the handle's
    // top at 55dp its bottom sits near 63dp, so the bar shows but the title stays on one line.
    val isFull = bounds != null && bounds.top < maxY
    val isFullTitle = bounds != null && bounds.bottom < maxY

    // Drawn every time. It fades out on its own as the sheet rises, while the collapsed bar fades
    // in from a different trigger.
    TitleRow(
        sheetHeight = sheetHeight,
        onBack = onBack
    )
    // Fades in and out rather than appearing abruptly as isFull flips while scrolling.
    AnimatedVisibility(
        visible = isFull,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    FloatingButton(
                        icon = R.drawable.lp_core_uikit_ic_arrow_left_24,
                        onClick = onBack
                    )
                    // Pushed 75dp down, so the name lines up below the floating back button
                    // instead of beside its top.
                    Texts.HeadlineSmall(
                        modifier = Modifier
                            .padding(
                                top = 75.dp,
                                start = LocalAppDimens.current.largeSpacing,
                                end = LocalAppDimens.current.largeSpacing
                            )
                            .weight(weight = 1f),
                        text = state.recipeName,
                        maxLines = if (isFullTitle) Int.MAX_VALUE else 1
                    )
                }

                // Opaque for the first 30% of its 38dp, then fades to transparent, so sheet
                // content scrolling under the header blends in.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                0.0f to LocalAppColors.current.backgroundPrimary,
                                0.3f to LocalAppColors.current.backgroundPrimary,
                                1.0f to Color.Transparent
                            )
                        )
                )
            }
        }
    )
}

/**
 * Floating back button over the image that fades as the sheet's top edge rises from 76dp to 60dp
 * below the root's top.
 */
@Composable
fun TitleRow(sheetHeight: Float, onBack: () -> Unit) {
    val maxY = LocalDensity.current.run { 76.dp.toPx() }
    val minY = LocalDensity.current.run { 60.dp.toPx() }

    // Alpha is linear between the two thresholds. A sheet top at 68dp gives (68-60)/(76-60) = 0.5,
    // a top above 76dp gives 1, and a top below 60dp gives a negative value.
    val transitionAlpha = if (sheetHeight > maxY) 1f else (sheetHeight - minY) / (maxY - minY)
    // A negative alpha removes the row from composition, instead of drawing it fully transparent.
    if (transitionAlpha >= 0f) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(transitionAlpha)
                .padding(LocalAppDimens.current.largeSpacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            FloatingButton(
                icon = R.drawable.lp_core_uikit_ic_arrow_left_24,
                onClick = onBack
            )
        }
    }
}

/**
 * Composable lambda with a BoxScope receiver that draws a single-line, centred footnote in a
 * pill-shaped box. The 50 percent corner clip makes the ends fully round.
 */
internal val RecipeDetailsFootnote: @Composable BoxScope.(String) -> Unit = { text ->
    Box(
        Modifier
            .padding(vertical = 10.dp)
            .clip(RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ){
        Texts.FootnoteSemiBold(
            text = text,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Recipe name above the tabs, indented by the app's large spacing on both sides.
 */
@Composable
private fun DrawTitle(title: String) {
    Texts.HeadlineSmall(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = title,
    )
}
