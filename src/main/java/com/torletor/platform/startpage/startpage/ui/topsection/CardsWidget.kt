/*
 * Draws the start page's loyalty card block in Compose. CardsWidget picks a layout from the card
 * list: nothing for an empty list, one centred card for a single item, and otherwise a stacked
 * pair of the first and last cards. The pair swaps front and back on a finished vertical drag,
 * with animated offset and width and two pagination dots. AnimatedLoyaltyCard draws each card from
 * the shared BonusCardsViewState.Success and that card's own CardListItemLegacy: a title row, then
 * either a blocked-card notice or stamps and points badges with a barcode tile. Every user action
 * leaves through the onEffect callback as a StartPageEffect; the only state kept here is the front
 * card index.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lansatec.cardnumberone.api.CardListItemLegacy
import com.lansatec.cardnumberone.api.CardViewType
import com.lansatec.core.ui.barcode.generateSquareDataMatrix
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

/**
 * Draws one card. A tap on the card surface sends navigation to the card-one loyalty screen. The
 * refresh row, the blocked-card button and the barcode tile have their own clickables, and they
 * handle taps inside their areas.
 */
@Composable
internal fun AnimatedLoyaltyCard(
    success: BonusCardsViewState.Success,
    legacy: CardListItemLegacy,
    modifier: Modifier,
    onEffect: (StartPageEffect) -> Unit
) {
    // The three error and refresh flags come from the shared state, so both stacked cards show the
    // same error and refresh UI.
    val isRefreshing = success.isRefreshing
    val isFetchLoyaltyError = success.isFetchLoyaltyError
    val isFetchError = success.isFetchError
    // isPro picks both the title string and the solid background colour instead of the regular
    // gradient.
    val isPro = legacy.cardViewType == CardViewType.PRO

    val barcode = legacy.barcode
    // The data matrix bitmap is built only for a non-blank barcode. With a blank barcode it is
    // null, and no barcode tile is drawn even when success.items is non-empty.
    val generateBitmap = if (barcode.isNotBlank()) {

        // Converts 90dp to whole pixels at the current density. For example, at density 3.0 this
        // gives 270 px. The bitmap is later shown cropped inside a 68dp tile.
        val sizePx = with(LocalDensity.current) { 90.dp.toPx().toInt() }

        generateSquareDataMatrix(
            size = sizePx,
            content = barcode
        )
    } else {
        null
    }

    // A horizontal gradient with the same colour at both ends gives a flat fill for PRO cards.
    // Other cards use the colour list from cardOneColors().
    val gradient =
        if (isPro) {
            Brush.horizontalGradient(
                listOf(
                    LocalAppColors.current.loyaltyBannerGradientBottom,
                    LocalAppColors.current.loyaltyBannerGradientBottom
                )
            )
        } else {
            Brush.horizontalGradient(cardOneColors())
        }
    // clip comes before background so the gradient and the ripple follow the rounded corners of
    // the card.
    Column(
        modifier = modifier.clip(RoundedCornerShape(Theme.dimens.largeSpacing))
            .background(brush = gradient)
            .clickable {
                onEffect(StartPageEffect.TryToNavigate.ToLoyalty(StartPageEffect.Navigation.ToCardOne))
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = Theme.dimens.mediumSpacing, vertical = 10.dp)
                .fillMaxWidth(0.9f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When there is an error, the title and the refresh row each get weight 1f and split
            // the row in half, with the title aligned to the start. Without an error, the title
            // takes the whole row and is centred.
            Texts.Headline(
                text = stringResource(
                    if (isPro) R.string.lp_start_page_card_one_pro
                    else R.string.lp_start_page_card_one
                ),
                modifier = Modifier.weight(
                    1f
                ),
                color = Theme.colors.mainSecondary,
                textAlign = if (isFetchError || isFetchLoyaltyError) TextAlign.Start
                    else TextAlign.Center
            )

            // The refresh control appears when either fetch failed. If both flags are set, the
            // click handler treats it as a card fetch error first.
            if (isFetchError || isFetchLoyaltyError) {
                Row(
                    modifier = Modifier.weight(
                        1f
                    ).clickable(enabled = !isRefreshing) {
                        // The analytic effect is sent before the GetCards request. The request
                        // passes needIndication = true, so a refresh started from here asks for an
                        // indication.
                        if (isFetchError) {
                            onEffect(StartPageEffect.Analytic.Card1UpdatePressed)
                            onEffect(StartPageEffect.BonusCard.Remote.GetCards(true, needIndication = true))
                        } else if (isFetchLoyaltyError) {
                            // When only the loyalty info failed, only the loyalty info is
                            // requested again, not the card list.
                            onEffect(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Texts.Footnote1SemiBold(
                        modifier = Modifier.weight(
                            1f
                        ),
                        text = stringResource(R.string.lp_core_uikit_refresh),
                        color = Theme.colors.mainSecondary,
                        textAlign = TextAlign.End
                    )

                    Spacer(Modifier.width(4.dp))

                    // While refreshing, the spinner takes the place of the refresh icon in the
                    // same slot after the 4dp spacer.
                    if (isRefreshing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(Theme.dimens.miniButtonLoaderSize),
                            color = Theme.colors.mainSecondary,
                            strokeWidth = Theme.dimens.loaderStrokeWidth
                        )
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.start_page_ic_refresh),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Theme.colors.mainSecondary
                        )
                    }
                }
            }
        }

        // A blocked card replaces the whole badge and barcode row with a white notice and a
        // button.
        if (legacy.isBlocked) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 18.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.White, shape = RectangleShape)
                    .defaultMinSize(minHeight = 68.dp)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Texts.CaptionMedium(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(R.string.lp_start_page_card_one_card_isBlocked_title),
                    color = Theme.colors.textPrimary
                )

                // fillMaxWidth is followed by weight(1f), so inside the Row the button shares the
                // leftover width equally with the caption. A tap sends only the LoyaltyCardZoom
                // analytic effect.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(Theme.dimens.batteryButtonHeight)
                        .background(
                            color = Theme.colors.secondaryBlue,
                            shape = RoundedCornerShape(
                                Theme.dimens.mediumSpacing
                            )
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                        ) {
                            onEffect(StartPageEffect.Analytic.LoyaltyCardZoom)
                        }
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Texts.Footnote1Bold(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(R.string.lp_start_page_card_one_card_isBlocked_button_title),
                        color = Theme.colors.mainPrimary,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        } else {
            // блок с фишками и qr кодом
            Row(
                modifier = Modifier.padding(bottom = Theme.dimens.largeSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A loyalty info error forces the disabled icon and ignores stampsInFire.
                // Otherwise the fire icon is used when stamps are in fire. Points follow the same
                // rule below.
                val fishkaBadgeIc = if (isFetchLoyaltyError) {
                    R.drawable.fishka_disabled_ic
                } else {
                    if (success.stampsInFire) R.drawable.fishka_fire_ic else R.drawable.fishka_ic
                }

                val pointsBadgeIc = if (isFetchLoyaltyError) {
                    R.drawable.points_disabled_ic
                } else if (success.pointsInFire) R.drawable.points_fire_ic else R.drawable.points_ic

                // The badge sizes are passed as plain numbers, 68 by 68 with a 26 image. They
                // match the 68dp barcode tile, so the three tiles line up in one row.
                ValueBadge(
                    imageRes = fishkaBadgeIc,
                    value = success.stamps,
                    badgeHeight = 68,
                    badgeWidth = 68,
                    imageSize = 26,
                    testTag = "fishkaBadge"
                )

                Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))

                ValueBadge(
                    imageRes = pointsBadgeIc,
                    value = success.points,
                    badgeHeight = 68,
                    badgeWidth = 68,
                    imageSize = 26,
                    testTag = "pointsBadge"
                )

                Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))

                // An empty items list shows the fetch-error caption in the barcode's 68dp tile. A
                // non-empty list shows the barcode only if the bitmap exists.
                if (success.items.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .size(68.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(Color.White, shape = RectangleShape)
                            .padding(Theme.dimens.smallSpacing),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Texts.Caption1Medium(
                            modifier =
                                Modifier
                                    .align(Alignment.Center),
                            text = stringResource(
                                R.string.lp_start_page_card_one_card_fetch_error_title
                            ),
                            color = Theme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            maxLines = 2
                        )
                    }
                } else {
                    // The click sends three effects in this order: card pressed, zoom analytics,
                    // then fullscreen navigation.
                    generateBitmap?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = "QR Code",
                            modifier = Modifier
                                .size(68.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(Color.White, shape = RectangleShape)
                                .padding(Theme.dimens.smallSpacing)
                                .clickable {
                                    onEffect(StartPageEffect.Analytic.Card1Pressed)
                                    onEffect(StartPageEffect.Analytic.LoyaltyCardZoom)
                                    // The fullscreen screen gets the raw barcode string and the
                                    // card number, not the generated bitmap. The PRO flag is
                                    // recomputed from cardViewType.
                                    onEffect(
                                        StartPageEffect.Navigation.ToFullscreenBarcode(
                                            legacy.barcode,
                                            cardNumber = legacy.cardNumber,
                                            isProCard = legacy.cardViewType == CardViewType.PRO
                                        )
                                    )
                                },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chooses the layout by list size. The modifier parameter is accepted but not applied to any
 * layout in this function.
 */
@Composable
internal fun CardsWidget(
    success: BonusCardsViewState.Success,
    list: List<CardListItemLegacy>,
    onEffect: (StartPageEffect) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list emits no UI at all, not even the spacer.
    if (list.isEmpty()) {
        return
    }

    // A single card sits in a full-width box with 60dp horizontal padding. The card itself takes
    // 90% of the remaining width.
    if (list.size == 1) {

        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 60.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            AnimatedLoyaltyCard(
                success,
                list.first(),
                Modifier
                    .fillMaxWidth(
                        0.9f
                    ),
                onEffect
            )
        }
    } else {
        // With two or more items, only the first and last are shown. For exactly two, these are
        // the two cards; any items in between are not drawn.
        val card1 = list.first()
        val card2 = list.last()

        // 0 means card1 is in front and 1 means card2 is in front. remember keeps the value across
        // recompositions of this widget.
        var frontCardIndex by remember { mutableIntStateOf(0) }

        // Trace from index 0: card1 sits at offset 0 with 0.9 width, and card2 sits at -32dp with
        // 0.75 width. After a swipe both animate over 400 ms to the swapped values, so the back
        // card always shows 32dp above the front one.
        val card1YOffset by animateDpAsState(
            targetValue = if (frontCardIndex == 0) 0.dp else (-32).dp,
            animationSpec = tween(durationMillis = 400),
            label = "card1YOffset"
        )

        val card2YOffset by animateDpAsState(
            targetValue = if (frontCardIndex == 0) (-32).dp else 0.dp,
            animationSpec = tween(durationMillis = 400),
            label = "card2YOffset"
        )

        // These fractions apply to the 280dp box below: 0.9 gives 252dp for the front card and
        // 0.75 gives 210dp for the back card.
        val card1Width by animateFloatAsState(
            targetValue = if (frontCardIndex == 0) 0.9f else 0.75f,
            animationSpec = tween(durationMillis = 400),
            label = "card1Width"
        )

        val card2Width by animateFloatAsState(
            targetValue = if (frontCardIndex == 0) 0.75f else 0.9f,
            animationSpec = tween(durationMillis = 400),
            label = "card2Width"
        )

        // The z values are not animated. They switch at once on a swap, so the new front card is
        // drawn on top from the first frame of the animation.
        val card1Z = if (frontCardIndex == 0) 1.0f else 0.0f

        val card2Z = if (frontCardIndex == 0) 0.0f else 1.0f

        // offset moves the back card up without taking layout space. This 24dp spacer comes before
        // the box, which also has 12dp vertical padding.
        Spacer(Modifier.height(24.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = 12.dp)
                .pointerInput(frontCardIndex) {
                    // A finished vertical swipe brings the other card to the front
                    detectVerticalDragGestures(
                        onDragEnd = {
                            frontCardIndex = 1 - frontCardIndex

                            if (frontCardIndex == 0) {
                                // The index has already been toggled at this point. So 0 here
                                // means card1 just came to the front, and the swipe analytics
                                // report the PRO flag of the card now in front.
                                onEffect(
                                    StartPageEffect.Analytic.LoyaltyCardSwipe(
                                        isProCard = card1.cardViewType == CardViewType.PRO
                                    )
                                )

                            } else {
                                onEffect(
                                    StartPageEffect.Analytic.LoyaltyCardSwipe(
                                        isProCard = card2.cardViewType == CardViewType.PRO
                                    )
                                )
                            }
                        },
                        onVerticalDrag = { _, _ ->
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.align(
                    Alignment.Center
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both cards are centred and overlaid in one 280dp box. Only the z index, width
                // and offset tell them apart.
                Box(
                    modifier = Modifier.Companion
                        .width(280.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    AnimatedLoyaltyCard(
                        success,
                        card1,
                        Modifier
                            .zIndex(card1Z)
                            .fillMaxWidth(
                                card1Width
                            ).align(Alignment.Center)
                            .offset(y = card1YOffset),
                        onEffect
                    )

                    AnimatedLoyaltyCard(
                        success,
                        card2,
                        Modifier
                            .zIndex(card2Z)
                            .fillMaxWidth(
                                card2Width
                            ).align(Alignment.Center)
                            .offset(y = card2YOffset),
                        onEffect
                    )
                }

                // The top dot is lit when card2 is in front (index 1). The bottom dot is lit when
                // card1 is in front (index 0).
                Column(
                    modifier =
                        Modifier.padding(start = LocalAppDimens.current.mediumSpacing),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center
                ) {
                    PaginationDot(selected = frontCardIndex == 1)
                    Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
                    PaginationDot(selected = frontCardIndex == 0)
                }
            }
        }
    }
}

/**
 * Draws a 6dp circle in mainPrimary when selected and backgroundPrimary otherwise. The clip comes
 * before the rectangular background, which makes the dot round.
 */
@Composable
internal fun PaginationDot(selected: Boolean) {
    Box(
        modifier = Modifier
            .size(6.dp)
            .clip(CircleShape)
            .background(
                if (selected) LocalAppColors.current.mainPrimary
                else LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            )
    )
}
