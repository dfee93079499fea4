/*
 * Renders the goods review screen in Jetpack Compose from a single view state that comes from the
 * view model's flow. User actions never change that state directly. Each one is sent back up as a
 * CommentCreateIntent, and the only local state is the comment field's TextFieldValue. The root
 * shows either the app bar with a loader or the content, or, when an error state is present, only
 * the error screen. The content stacks goods info, rating stars, the optional reasons list and the
 * optional text input in one scrolling column, with the send button below it. A ScrollState and a
 * CoroutineScope created above the content are passed down so the text input can scroll that
 * column.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.comments.create.CommentCreateViewModel
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.viewstate.CommentCreateViewState
import com.torletor.platform.goods.comments.create.viewstate.CommentTextViewState
import com.torletor.platform.goods.comments.create.viewstate.GoodsInfoViewState
import com.torletor.platform.goods.comments.create.viewstate.NegativeReasonsViewState
import com.torletor.platform.goods.comments.create.viewstate.RatingStarsDataViewState
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.goods.entity.buildDisplayPack
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * collectAsState recomposes the tree on every emission of viewStateFlow, and model::accept is the
 * single channel for every intent below. The scope from rememberCoroutineScope is tied to this
 * composition, so launched scrolls are cancelled when the screen leaves.
 */
@Composable
fun CommentCreateScreenContent(model: CommentCreateViewModel) {
    UIKitTheme {
        CreateCommentRoot(
            state = model.viewStateFlow.collectAsState().value,
            onIntent = model::accept,
            scope = rememberCoroutineScope()
        )
    }
}

/**
 * Takes plain state and a callback instead of the view model, so it can be composed from any state
 * value.
 */
@Composable
internal fun CreateCommentRoot(
    state: CommentCreateViewState,
    onIntent: (CommentCreateIntent) -> Unit,
    scope: CoroutineScope
) {
    // The controller can be null, which is why hiding is a safe call. It is used only by the close
    // button.
    val focusManager = LocalSoftwareKeyboardController.current
    // The scroll state is remembered at this level, not inside Content, so it survives Content
    // leaving composition while isLoading is true.
    val scrollState = rememberScrollState()

    // System back sends the same Back intent as the close button, but it does not hide the
    // keyboard first.
    LifecycleFixedBackHandler {
        onIntent(CommentCreateIntent.Back)
    }

    Box(
        modifier = Modifier
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With an error present, nothing in this column is drawn, not even the app bar.
            // HandleError below is then the whole screen.
            if (state.errorViewState == null) {
                LentaAppBar(title = stringResource(R.string.lp_goods_how_do_you_like_goods),
                    navigationAction = NavigationAction.Close(onCloseClick = {
                        focusManager?.hide()
                        onIntent(CommentCreateIntent.Back)
                    })
                )
                // While loading, the app bar stays visible so the user can still close the screen.
                if (state.isLoading) {
                    Loading()
                } else {
                    Content(
                        scrollState = scrollState,
                        state = state,
                        onIntent = onIntent,
                        scope = scope
                    )
                }
            }
        }
        // Placed after the Column inside the Box, so it draws on top. It renders nothing when
        // errorViewState is null.
        HandleError(
            errorViewState = state.errorViewState,
            onIntent = onIntent
        )
    }
}

/**
 * Declared on ColumnScope so weight(1f) can be used. The scrolling part takes the height left
 * after the button, which keeps the button outside the scroll.
 */
@Composable
internal fun ColumnScope.Content(
    scrollState: ScrollState,
    state: CommentCreateViewState,
    onIntent: (CommentCreateIntent) -> Unit,
    scope: CoroutineScope
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // with() brings the goods fields such as packlessName, pack and imageUrl into scope,
            // and this@with refers to that goods state.
            with(state.goodsViewState) {
                Row(
                    modifier = Modifier.padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        bottom = 0.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    HandleGoodsImage(goodsViewState = this@with)
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp) //Not part of the dimension Grid
                            .align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The name has two spans: packlessName in the primary text colour, then
                        // the result of buildDisplayPack in the secondary colour, appended only
                        // when that result is non-null.
                        val name: AnnotatedString = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                append(packlessName)
                            }
                            buildDisplayPack(packlessName, pack)?.let {
                                withStyle(style = SpanStyle(color = LocalAppColors.current.textSecondary)) {
                                    append(it)
                                }
                            }
                        }

                        HandleGoodsName(name = name)
                        // The goods state supplies the price data. The three flags are read from
                        // the screen state, not from the goods state.
                        GoodsCommentPriceDelegate(
                            state = this@with,
                            showCaption = state.isLoyaltyCardPrice,
                            isHighlighted = state.isPromoactionPrice,
                            isStyled = state.isNewPriceDesignEnabled
                        )
                    }
                }
            }
            HandleCommentRate(
                state = state.ratingStarsDataViewState,
                onIntent = onIntent
            )
            HandleNegativeReason(
                state = state.negativeReasonsViewState,
                onIntent = onIntent
            )
            HandleTextInput(
                state = state.commentTextViewState,
                onIntent = onIntent,
                scrollState = scrollState,
                scope = scope
            )
        }
    }

    // Sits outside the scrolling column, so the send button stays visible at the bottom whatever
    // the scroll position.
    HandleButton(state.btnEnabled, onIntent)
}

@Composable
internal fun HandleGoodsImage(goodsViewState: GoodsInfoViewState) {
    // The outer 92 dp box keeps the layout size fixed. The circle behind the image is drawn only
    // for a non-empty URL, and a null or empty URL skips it alike.
    Box(
        modifier = Modifier.size(92.dp)
    ) {
        if (goodsViewState.imageUrl?.isNotEmpty() == true) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = LocalAppColors.current.backgroundSecondary,
                        shape = CircleShape
                    )
            )
        }
        // The 60 dp image is always centred in the box. The same placeholder drawable is used
        // while loading and on failure.
        AsyncImage(
            model = goodsViewState.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .align(Alignment.Center)
                .testTag("Image"),
            placeholder = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            error = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)
        )
    }
}

@Composable
internal fun HandleGoodsName(
    name: AnnotatedString
) {
    // Soft wrapping is off, so the name stays on one line unless it contains line breaks. Text
    // wider than the row ends in an ellipsis.
    Text(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("Name"),
        fontFamily = LocalAppFonts.current.FootnoteMedium.toFontFamily(),
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
    )
}

@Composable
private fun HandleCommentRate(
    state: RatingStarsDataViewState,
    onIntent: (CommentCreateIntent) -> Unit
) {
    // Each field of the view state's rating data is copied into the UI kit's RatingStarsData. A
    // tap only sends RatingSelected with the star index, so the highlighted star changes only when
    // a new state arrives.
    RatingStars.LineRatingStars(
        data = RatingStars.RatingStarsData(
            ratingStarSize = state.ratingStarsData.ratingStarSize,
            indexOfSelectedRating = state.ratingStarsData.indexOfSelectedRating,
            isRatingUp = state.ratingStarsData.isRatingUp,
            delays = state.ratingStarsData.delays,
            withAnimation = state.ratingStarsData.withAnimation
        ),
        onClick = { index: Int ->
            onIntent(
                CommentCreateIntent.RatingSelected(
                    index = index
                )
            )
        }
    )
}

@Composable
internal fun HandleNegativeReason(
    state: NegativeReasonsViewState,
    onIntent: (CommentCreateIntent) -> Unit
) {
    // When hidden, neither the title nor the reasons are composed. The red asterisk after the
    // title marks the choice as required.
    if (state.isVisible) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.H3Bold(text = stringResource(id = R.string.lp_goods_review_reason_title))
            Texts.H3Medium(
                text = "*",
                color = LocalAppColors.current.accentRed
            )
        }

        // Both a tap on the row and a tap on the radio button send ReasonSelected with the
        // reason's list position. A button shows as selected only when its index equals
        // selectedReason, so a value matching no index leaves all unselected.
        state.reasons.forEachIndexed { index, reason ->
            Row(
                modifier = Modifier
                    .clickable { onIntent(CommentCreateIntent.ReasonSelected(index)) }
                    .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp), // Not part of dimension grid
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Texts.BodyMedium(
                    modifier = Modifier.weight(1f),
                    text = reason.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                RadioButtons.RadioButton(
                    modifier = Modifier.testTag("RadioButton"),
                    onClick = {
                        onIntent(
                            CommentCreateIntent.ReasonSelected(
                                index
                            )
                        )
                    },
                    selected = (index == state.selectedReason),
                    enabled = true
                )
            }
        }
    }
}

@Composable
internal fun HandleTextInput(
    state: CommentTextViewState,
    onIntent: (CommentCreateIntent) -> Unit,
    scrollState: ScrollState,
    scope: CoroutineScope
) {
    if (state.isVisible) {
        // remember has no keys. The field is therefore seeded from commentText only when it first
        // enters composition, and later state changes to commentText do not overwrite what the
        // user typed. It is reseeded if isVisible goes false and then true again. The cursor
        // starts at the end, so "abc" gives TextRange(3).
        val textValue = remember {
            mutableStateOf(
                TextFieldValue(
                    text = state.commentText,
                    selection = TextRange(state.commentText.length)
                )
            )
        }

        // The hint shows countText, and it is styled as secondary only while maxSymbolsReached is
        // false.
        TextInputs.MultilineLineTextInput(
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing
                )
                .onFocusEvent { focusState ->
                    if (focusState.isFocused) {
                        // Every focus event with isFocused launches its own coroutine. maxValue is
                        // read after the 500 ms delay, so the column scrolls to the bottom of
                        // whatever range it has at that moment.
                        scope.launch {
                            delay(500)
                            with(scrollState) {
                                animateScrollTo(maxValue)
                            }
                        }
                    }
                }
                .testTag("TextInput"),
            title = stringResource(id = R.string.lp_goods_your_review),
            hint = state.countText,
            hintSecondary = !state.maxSymbolsReached,
            value = textValue.value,
            onValueChange = {
                if (it.text.length <= state.commentLimit) {
                    // An edit is kept only if the new text is at most commentLimit characters. A
                    // longer result is dropped whole, not truncated. With a limit of 500, pasting
                    // into a 490-character text to reach 520 leaves the field unchanged, while
                    // reaching exactly 500 is accepted.
                    textValue.value = it
                    // Only the text goes to the view model. Selection and composition stay in the
                    // local TextFieldValue.
                    onIntent(CommentCreateIntent.CommentChanged(textValue.value.text))
                }
            }
        )
    }
}

@Composable
internal fun HandleButton(
    btnEnabled: Boolean,
    onIntent: (CommentCreateIntent) -> Unit
) {
    // The button is always composed. btnEnabled only decides whether it is active, and a click
    // sends Submit.
    val text = stringResource(R.string.lp_goods_send_review)
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(LocalAppDimens.current.largeSpacing)
            .testTag("ButtonSend"),
        text = text,
        onClick = { onIntent(CommentCreateIntent.Submit) },
        isActive = btnEnabled
    )
}

@Composable
internal fun HandleError(
    onIntent: (CommentCreateIntent) -> Unit,
    errorViewState: GoodsErrorViewState?
) {
    // Retry sends RetryReasons, and the error state's own isLoading flag drives the progress shown
    // on the error screen.
    errorViewState?.let {
        ErrorScreen(
            title = it.errorTitle,
            subtitle = it.errorSubtitle,
            buttonText = stringResource(id = R.string.lp_goods_update),
            onAction = { onIntent(CommentCreateIntent.RetryReasons) },
            isLoading = it.isLoading
        )
    }
}

@Composable
private fun Loading() {
    // Fills the space below the app bar and centres the indicator, sized by the theme's loader
    // dimensions.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}
