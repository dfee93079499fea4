/*
 * Shows an app-update prompt with an illustration, a title with an optional green highlight, a
 * description, an optional promo-code ticket and a store button. When the update is closable it
 * also shows a close row; otherwise a fixed top gap takes that row's place.
 * UpdateApplicationScreen gets the view model and collects its view state. It turns every UI
 * intent into an effect on the view model's inner model, and sends a Shown intent built from the
 * arguments when the lifecycle reaches CREATED. UpdateApplicationContent lays that state out
 * through small private composables and passes one intent callback down to them. The close and
 * store taps share one last-click timestamp on SafeClick.
 */
package com.torletor.platform.inappupdate.updateapplication.ui

import android.app.Application
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.BottomDivider
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.tools.action.SafeClick
import com.icemobile.lenta.prod.R
import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.platform.inappupdate.InAppUpdateApi
import com.torletor.platform.inappupdate.UpdateApplicationArguments
import com.torletor.platform.inappupdate.UpdateApplicationType as UpdateType
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationViewModel
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationViewModelFactory
import com.torletor.platform.inappupdate.updateapplication.intent.UpdateApplicationIntent
import com.torletor.platform.inappupdate.updateapplication.viewstate.UpdateApplicationPromocodeViewState
import com.torletor.platform.inappupdate.updateapplication.viewstate.UpdateApplicationViewState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.boxShadow
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Takes the place of the close row and divider when showClose is false, so the body still starts
 * lower on a hard update.
 */
private val HardUpdateTopSpacing = 57.dp

/**
 * One accent green used for the title highlight, the percent icon, the promo title and the
 * copy/check icon.
 */
private val UpdateApplicationAccentGreen = Color(0xFF029154)
/**
 * Ticket shadow colour: black at 10% opacity.
 */
private val TICKET_SHADOW_COLOR = Color.Black.copy(alpha = 0.1f)

/**
 * The default factory is remembered with no keys, so it is built once from the application's
 * component and the first arguments. viewModel(factory) only uses it when the current
 * ViewModelStoreOwner has no such view model yet, so an existing view model is reused.
 */
@Composable
internal fun UpdateApplicationScreen(
    arguments: UpdateApplicationArguments,
    modifier: Modifier = Modifier,
    factory: UpdateApplicationViewModelFactory = LocalContext.current.let { context ->
        remember {
            UpdateApplicationViewModelFactory(
                (context.applicationContext as Application).getComponent(
                    InAppUpdateApi::class.java
                ).updateApplicationComponentFactory,
                arguments
            )
        }
    },
    model: UpdateApplicationViewModel = viewModel(factory = factory)
) {
    // Each new view state recomposes the screen. Lambdas below that read `state` get the current
    // value at the time they run.
    val state by model.uiState.collectAsState()
    // Remembered with no keys, so the same lambda instance lives across recompositions. This lets
    // the children's remember(onIntent) calls keep their callbacks. It captures the model from the
    // first composition.
    val onIntent: (UpdateApplicationIntent) -> Unit = remember {
        { intent ->
            when (intent) {
                is UpdateApplicationIntent.Shown -> {
                    // Maps the platform update type onto the shared-module type. As an expression,
                    // the when must cover both values.
                    val type =
                        when (intent.updateType) {
                            UpdateType.Soft -> {
                                UpdateApplicationType.Soft
                            }

                            UpdateType.Hard -> {
                                UpdateApplicationType.Hard
                            }
                        }
                    // The Shown effect passes the promo, action id and link through exactly as the
                    // intent carries them.
                    model.model.effect(
                        UpdateApplicationEffect.Shown(
                            type,
                            intent.isPromocode,
                            intent.actionId,
                            intent.buttonLink
                        )
                    )
                }

                // Back and open-store only become navigation effects on the model; this screen
                // never navigates itself.
                UpdateApplicationIntent.Back ->
                    model.model.effect(UpdateApplicationEffect.Navigation.Back)

                is UpdateApplicationIntent.OpenStore ->
                    model.model.effect(UpdateApplicationEffect.Navigation.OpenStore(intent.url))

                // Only starts the copy. The copied flag comes back later through isPromocodeCopied
                // in the view state, which swaps the ticket icon.
                UpdateApplicationIntent.CopyPromo ->
                    model.model.effect(UpdateApplicationEffect.CopyPromo.Start)
            }
        }
    }
    // Only the CREATED state does anything; every other lifecycle state is ignored.
    LifecycleObserver { lifecycleState ->
        when (lifecycleState) {
            LifecycleState.CREATED -> {
                // The promo fields come straight from the arguments, not from the view state.
                val data = arguments.data
                onIntent(
                    UpdateApplicationIntent.Shown(
                        arguments.type,
                        data.promo,
                        data.promoCategoryId,
                        data.updateUrl
                    )
                )
            }

            else -> Unit
        }
    }
    // A back press does nothing while showClose is false, so a hard update offers no system-back
    // exit from this screen.
    LifecycleFixedBackHandler {
        // Reads the state at the moment of the press, not the state seen when the handler was
        // composed.
        if (state.showClose) {
            onIntent(UpdateApplicationIntent.Back)
        }
    }
    UpdateApplicationContent(
        modifier = modifier,
        state = state,
        onIntent = onIntent
    )
}

@Composable
private fun UpdateApplicationContent(
    modifier: Modifier = Modifier,
    state: UpdateApplicationViewState,
    onIntent: (UpdateApplicationIntent) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground(
            modifier = modifier
        ) {
            // Fills the screen inside the status and navigation bar insets. It stacks the top row,
            // the scrolling body and the store button, which stays pinned at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (state.showClose) {
                    // The one-second debounce uses SafeClick.lastClick, which the store button
                    // shares, so a tap on either button blocks both. For example, with lastClick
                    // at 10,000 ms, a tap at 10,800 gives 800, which is not above 1000, so it is
                    // ignored; a tap at 11,001 goes through.
                    val onBackClick = remember(onIntent) {
                        {
                            // Ignore repeated taps within a second
                            if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
                                onIntent(UpdateApplicationIntent.Back)
                                // The timestamp is set only after an accepted tap, so ignored taps
                                // do not push the window further out.
                                SafeClick.lastClick = System.currentTimeMillis()
                            }
                        }
                    }
                    CloseButton(
                        modifier = Modifier,
                        onClick = onBackClick
                    )
                    BottomDivider()
                } else {
                    Spacer(
                        Modifier.height(HardUpdateTopSpacing)
                    )
                }
                // weight(1f) gives the scrolling body all the height between the top row and the
                // button. That bounded height is what lets verticalScroll work and keeps the
                // button visible.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .padding(top = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Illustration(
                        modifier = Modifier,
                        imageUrl = state.imageUrl
                    )
                    Spacer(Modifier.height(22.dp))
                    Title(
                        modifier = Modifier,
                        text = state.title,
                        highlight = state.titleHighlight
                    )
                    Description(
                        modifier = Modifier,
                        text = state.description
                    )
                    // The promo block is shown only when promocode is non-null, and its
                    // explanation only when the text is non-empty.
                    state.promocode?.let {
                        Spacer(Modifier.height(56.dp))
                        PromocodeTicket(
                            modifier = Modifier,
                            state = it,
                            isCopied = state.isPromocodeCopied,
                            onClick = remember(onIntent) {
                                { onIntent(UpdateApplicationIntent.CopyPromo) }
                            }
                        )
                        if (it.explanation.isNotEmpty()) {
                            PromocodeExplanation(
                                modifier = Modifier,
                                text = it.explanation
                            )
                        }
                    }
                }
                // Keyed on state so the captured updateUrl matches the current state, giving a new
                // lambda on every state change. It uses the same shared one-second debounce as the
                // close button.
                val onOpenStoreClick = remember(onIntent, state) {
                    {
                        // Ignore repeated taps within a second
                        if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
                            onIntent(UpdateApplicationIntent.OpenStore(state.updateUrl))
                            SafeClick.lastClick = System.currentTimeMillis()
                        }
                    }
                }
                UpdateButton(
                    modifier = Modifier,
                    text = state.buttonName,
                    onClick = onOpenStoreClick
                )
            }
        }
    }
}


@Composable
private fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.height(56.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.padding(start = LocalAppDimens.current.smallSpacing)
        ) {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
                contentDescription = null
            )
        }
    }
}

@Composable
private fun Title(
    modifier: Modifier,
    text: String,
    highlight: String
) {
    // Only the first occurrence is highlighted. indexOf gives -1 when the highlight is missing and
    // 0 when it is empty, so both cases fall back to plain text. For example, "Update now" with
    // "now" gives start 7 and end 10, so those three characters turn green.
    val start = text.indexOf(highlight)
    Texts.H1Bold(
        text = when {
            highlight.isNotEmpty() && start >= 0 -> {
                buildAnnotatedString {
                    append(text)
                    addStyle(
                        style = SpanStyle(
                            color = UpdateApplicationAccentGreen
                        ),
                        start = start,
                        end = start + highlight.length
                    )
                }
            }

            else -> {
                AnnotatedString(text)
            }
        },
        modifier = modifier
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun Description(
    modifier: Modifier,
    text: String
) {
    // Centred body text below the title, with a fixed 20sp line height.
    Texts.BodyMedium(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        lineHeight = 20.sp
    )
}

@Composable
private fun Illustration(
    modifier: Modifier,
    imageUrl: String
) {
    // All three branches use the same 200dp square, so the layout below keeps its place whether or
    // not an image shows.
    val imageModifier = modifier.size(200.dp)
    when {
        // In preview or inspection mode a bundled palette drawable is shown instead of loading a
        // URL.
        LocalInspectionMode.current -> {
            Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.appUpdateWarning),
                contentDescription = null,
                modifier = imageModifier
            )
        }

        // An empty URL leaves a blank box of the same size instead of starting a request.
        imageUrl.isEmpty() -> {
            Box(
                modifier = imageModifier
            )
        }

        else -> {
            // Loads the URL into the square. ContentScale.Fit keeps the whole image visible
            // without cropping.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.Fit
            ) {
                SubcomposeAsyncImageContent()
            }
        }
    }
}

@Composable
private fun PromocodeExplanation(
    modifier: Modifier,
    text: String
) {
    // Left-aligned secondary-colour footnote under the ticket, unlike the centred title and
    // description.
    Texts.Footnote1Medium(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        color = LocalAppColors.current.textSecondary,
        lineHeight = 18.2.sp,
        textAlign = TextAlign.Start
    )
}

@Composable
private fun PromocodeTicket(
    modifier: Modifier,
    state: UpdateApplicationPromocodeViewState,
    isCopied: Boolean,
    onClick: () -> Unit
) {
    // The shape and the divider are drawn in pixels, so every dp size is converted here with the
    // current density.
    val density = LocalDensity.current
    val radiusPx = with(density) { 16.dp.toPx() }
    val vDashPx = with(density) { 6.dp.toPx() }
    val vLinePaddingX = with(density) { 56.dp.toPx() }
    val vLineStroke = with(density) { 2.dp.toPx() }
    val vDashOn = with(density) { 0.1.dp.toPx() }
    val vDashOff = with(density) { 9.dp.toPx() }
    val vDashPad = with(density) { 4.dp.toPx() }

    // Rounded ticket with semicircle notches cut at the top and bottom of the divider line
    val ticketShape: Shape = remember(radiusPx, vDashPx, vLinePaddingX) {
        // vX is the divider's x, measured back from the right edge. Each notch is a circle of
        // radius vDashPx centred on the top or bottom edge at vX, so half of it falls inside the
        // ticket and is removed. At density 2 on a 300px-wide ticket, vX is 300 − 112 = 188, and
        // each notch cuts a half-disc 24px wide.
        GenericShape { size, _ ->
            val vX = size.width - vLinePaddingX

            val mainPath = Path().apply {
                addRoundRect(RoundRect(Rect(Offset.Zero, size), CornerRadius(radiusPx)))
            }

            val cutTop = Path().apply {
                addOval(Rect(Offset(vX, 0f), vDashPx))
            }

            val cutBottom = Path().apply {
                addOval(Rect(Offset(vX, size.height), vDashPx))
            }

            // The first op writes mainPath minus the top circle into the shape path. The second op
            // then uses that same path (this) as its input to remove the bottom circle.
            op(mainPath, cutTop, PathOperation.Difference)
            op(this, cutBottom, PathOperation.Difference)
        }
    }
    val dividerColor = LocalAppColors.current.backgroundTertiary
    // Shows a check icon once the code is copied, otherwise the copy icon.
    val  iconRes = if (isCopied) R.drawable.lp_core_uikit_ic_check_24 else R.drawable.lp_core_uikit_ic_copy
    // The shadow follows ticketShape, so the notches and rounded corners show in its outline. The
    // minimum height of 86dp keeps the ticket at that height even with short text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 86.dp)
            .boxShadow(TICKET_SHADOW_COLOR, Offset(0f, 2f), 12f, ticketShape)
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .drawBehind {
                // Same x as the notch centres. The line starts and ends one notch radius plus
                // vDashPad in from each edge, so the dashes stop short of the cut-outs. Each 0.1dp
                // dash with round caps draws as a dot about 2dp wide, with gaps of about 9dp.
                val x = size.width - vLinePaddingX
                drawLine(
                    color = dividerColor,
                    start = Offset(x, vDashPx + vDashPad),
                    end = Offset(x, size.height - vDashPx - vDashPad),
                    strokeWidth = vLineStroke,
                    cap = StrokeCap.Round,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(vDashOn, vDashOff), 0f)
                )
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This weighted part takes the whole width except the 56dp copy column. That column width
        // equals vLinePaddingX, so the dotted divider sits on the border between the text and the
        // copy icon.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_percent_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = UpdateApplicationAccentGreen
            )
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The promo title is limited to one line and the description below to two; longer
                // text ends with an ellipsis.
                Texts.BodySemiBold(
                    text = state.title,
                    color = UpdateApplicationAccentGreen,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(4.dp))
                Texts.Footnote1Medium(
                    text = state.description,
                    color = LocalAppColors.current.textPrimary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The tap area is the full 56dp column right of the divider. It starts the copy with no
        // ripple feedback.
        Box(
            modifier = Modifier
                .width(56.dp)
                .clickableWithoutIndication(onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = UpdateApplicationAccentGreen
            )
        }
    }
}

@Composable
private fun UpdateButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit
) {
    // A full-width primary button with large horizontal and medium vertical spacing from the theme
    // dimensions. Its click is the debounced store callback.
    Buttons.PrimaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.mediumSpacing
            )
    )
}
