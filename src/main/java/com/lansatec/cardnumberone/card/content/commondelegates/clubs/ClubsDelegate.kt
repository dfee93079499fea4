/*
 * Renders the clubs block of the card home screen with Jetpack Compose, picking a success layout,
 * an error panel with a refresh button or a loading animation from flags in ClubsViewState. Club
 * taps are throttled by one remembered DoubleClickChecker and then turned into CardHomeStore
 * effects passed to sendEffect. A tap leads either to a club screen, to a bottom sheet for bar
 * non-members, or to a complete-registration flow when the view is faked. Wherever a club tap
 * sends an analytics effect, it goes out before the navigation or bottom-sheet effect.
 */
package com.lansatec.cardnumberone.card.content.commondelegates.clubs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CompleteRegistrationFlow
import com.lansatec.cardnumberone.api.analytics.LoyaltyActivationPressedType
import com.lansatec.cardnumberone.card.viewstate.ClubsViewState
import com.lansatec.cardnumberone.substates.ClubsState
import com.icemobile.lenta.prod.R
import com.torletor.platform.helpers.android.onVisible
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ErrorWithRefreshButton
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.DoubleClickChecker
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.rememberDoubleClickChecker

/**
 * Chooses which block to show. The order of the branches matters: isFakedView is checked first, so
 * a faked view shows the success layout even when errorStateVisible or isLoading is set. An error
 * is checked before loading, so when both flags are true the error panel wins.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
internal fun ClubsDelegate(
    state: ClubsViewState,
    sendEffect: (CardHomeStore.Effect) -> Unit,
    isInternetAvailable: Boolean,
    forceReload: Boolean
) {
    when {
        state.isFakedView -> SuccessState(
            state = state,
            sendEffect = sendEffect
        )

        state.errorStateVisible -> ErrorState(
            state = state,
            sendEffect = sendEffect,
            isInternetAvailable = isInternetAvailable,
            forceReload = forceReload
        )

        state.isLoading -> LoadingState()

        else -> SuccessState(
            state = state,
            sendEffect = sendEffect
        )
    }
}

@Composable
private fun SuccessState(
    state: ClubsViewState,
    sendEffect: (CardHomeStore.Effect) -> Unit
) {
    // Remembered once for this composition and handed to every card in the row, so a tap on one
    // card also blocks taps on the other cards until the delay has passed.
    val clickChecker = rememberDoubleClickChecker()
    val isFakedView = state.isFakedView
    Column(
        modifier = Modifier
            .testTag("ClubsBlock")
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .onVisible(minVisibleFraction = 0.9F, key = "CLUBS_BLOCK_KEY") {
                // Sent from the onVisible callback, whose threshold requires at least 90 percent
                // of the column to be visible.
                sendEffect(CardHomeStore.Effect.Analytics.ClubsBlockView)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ClubsSuccessTitle()
        ClubsSuccessCardsRow(
            state = state,
            isFakedView = isFakedView,
            clickChecker = clickChecker,
            sendEffect = sendEffect
        )
        ClubsSuccessDescription(
            descriptionIsVisible = state.descriptionIsVisible
        )
    }
}

@Composable
@Suppress("ktlint:standard:function-naming")
private fun ErrorState(
    state: ClubsViewState,
    sendEffect: (CardHomeStore.Effect) -> Unit,
    isInternetAvailable: Boolean,
    forceReload: Boolean
) {
    // Gives the error panel the same outer spacing as the success column, drawn on a rounded
    // secondary background.
    val modifier = Modifier
        .padding(top = LocalAppDimens.current.largeSpacing)
        .padding(horizontal = LocalAppDimens.current.largeSpacing)
        .background(
            LocalAppColors.current.backgroundSecondary,
            LocalAppShapes.current.labelShapes.medium
        )
    // The refresh effect carries forceReload unchanged from ClubsDelegate.
    ErrorWithRefreshButton(
        modifier = modifier,
        title = stringResource(R.string.clubs_load_error),
        buttonText = stringResource(R.string.refresh),
        onClick = {
            sendEffect(CardHomeStore.Effect.Clubs.GetClubs(forceReload))
        },
        enabled = when {
            // While loading, the button stays enabled whatever the connectivity. Otherwise it is
            // enabled only with internet. Because the error branch comes before loading in
            // ClubsDelegate, this panel can be shown while isLoading is true.
            state.isLoading -> true
            else -> isInternetAvailable
        }
    )
}

@Composable
private fun LoadingState() {
    // The animation gets an empty content lambda.
    SharedLoadingAnimation { }
}

@Composable
private fun ClubsSuccessTitle() {
    // Adds a fixed 20.dp gap above the headline, on top of the column's top padding.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
    )
    Texts.Headline(
        modifier = Modifier
            .testTag("ClubsTitle")
            .fillMaxWidth(),
        text = stringResource(R.string.clubs_title)
    )
}

@Composable
private fun ClubsSuccessCardsRow(
    state: ClubsViewState,
    isFakedView: Boolean,
    clickChecker: DoubleClickChecker,
    sendEffect: (CardHomeStore.Effect) -> Unit
) {
    // The card layout depends on the size of the whole list, not on each club. With exactly three
    // clubs every card is a ClubNewCard; with any other count every card is a ClubCard. Each card
    // gets weight 1f, so the cards split the row width equally after the mediumSpacing gaps.
    val clubs = state.clubs
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        clubs.forEach { club ->
            // Exactly three clubs are shown with the taller card layout
            if (clubs.size == 3) {
                // A tap counts only if more than delay milliseconds have passed since
                // lastClickTimestamp. For example, with a delay of 500, a last tap at 1000 and a
                // new tap at 1400, the gap is 400 and the tap is ignored. A tap at 1600 is
                // accepted and becomes the new timestamp.
                ClubNewCard(
                    modifier = Modifier.weight(1f),
                    image = club.image,
                    state = club.labelViewState,
                    onClick = {
                        val type = club.type
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - clickChecker.lastClickTimestamp > clickChecker.delay) {
                            // The timestamp is stored before any effect is sent, so a tap that
                            // arrives while the effect is handled is measured from this tap.
                            clickChecker.lastClickTimestamp = currentTime
                            // In this layout a Zoo club always goes to navToClubs, even in a faked
                            // view. navToCompleteRegistration sends nothing for Zoo, so this check
                            // keeps a Zoo tap from doing nothing.
                            if (isFakedView && type !is ClubsState.Club.Zoo) {
                                navToCompleteRegistration(sendEffect, type)
                            } else {
                                navToClubs(sendEffect, type)
                            }
                        }
                    }
                )
            } else {
                ClubCard(
                    modifier = Modifier.weight(1f),
                    image = club.image,
                    state = club.labelViewState,
                    onClick = {
                        val type = club.type
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - clickChecker.lastClickTimestamp > clickChecker.delay) {
                            clickChecker.lastClickTimestamp = currentTime
                            // Unlike the three-card layout, every club type goes to
                            // navToCompleteRegistration in a faked view. A Zoo tap there sends no
                            // effect.
                            if (isFakedView) {
                                navToCompleteRegistration(sendEffect, type)
                            } else {
                                navToClubs(sendEffect, type)
                            }
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun ClubsSuccessDescription(descriptionIsVisible: Boolean) {
    if (descriptionIsVisible) {
        NonClickArea(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            text = stringResource(R.string.clubs_info)
        )
    }
}

/**
 * Always sends the banner-pressed analytics first. A Bar club whose isLentaBarMember is false
 * opens the bar bottom sheet instead of navigating. Every other case, including members and other
 * club types, navigates to the club.
 */
private fun navToClubs(
    sendEffect: (CardHomeStore.Effect) -> Unit,
    club: ClubsState.Club
) {
    sendEffect(CardHomeStore.Effect.Analytics.ClubBannerPressed(club))
    if (club is ClubsState.Club.Bar && !club.isLentaBarMember) {
        sendEffect(CardHomeStore.Effect.BarClubBottomSheet.Show)
    } else {
        sendEffect(CardHomeStore.Effect.Navigation.Club(club))
    }
}

/**
 * For Bar and Discovery, sends the matching activation analytics and then the matching
 * registration flow type. Zoo sends nothing at all.
 */
private fun navToCompleteRegistration(
    sendEffect: (CardHomeStore.Effect) -> Unit,
    club: ClubsState.Club
) {
    when (club) {
        is ClubsState.Club.Bar -> {
            sendEffect(
                CardHomeStore.Effect.Analytics.LoyaltyActivationPressed(
                    LoyaltyActivationPressedType.CLUB_BAR
                )
            )
            sendEffect(
                CardHomeStore.Effect.Navigation.CompleteRegistration(
                    flowType = CompleteRegistrationFlow.Clubs(
                        CompleteRegistrationFlow.Clubs.ClubType.BAR
                    )
                )
            )
        }

        is ClubsState.Club.Discovery -> {
            sendEffect(
                CardHomeStore.Effect.Analytics.LoyaltyActivationPressed(
                    LoyaltyActivationPressedType.CLUB_DISCOVERY
                )
            )
            sendEffect(
                CardHomeStore.Effect.Navigation.CompleteRegistration(
                    flowType = CompleteRegistrationFlow.Clubs(
                        CompleteRegistrationFlow.Clubs.ClubType.DISCOVERY
                    )
                )
            )
        }

        is ClubsState.Club.Zoo -> Unit
    }
}

/**
 * Used only for the three-club layout.
 */
@Composable
private fun ClubNewCard(
    modifier: Modifier,
    @DrawableRes image: Int,
    state: ClubsViewState.Club.LabelViewState,
    onClick: () -> Unit
) {
    // Holds the card width in pixels. It starts at 0 until onGloballyPositioned reports a size,
    // and writing it recomposes the label with the measured cap.
    val labelWidth = remember { mutableStateOf(0) }
    // An aspect ratio of 0.619 makes the card taller than it is wide: a card 100.dp wide is about
    // 161.6.dp tall.
    Card(
        onClick = onClick,
        modifier = modifier
            .then(
                Modifier
                    .aspectRatio(0.619F)
                    .testTag("ClubNewCard")
            )
            .onGloballyPositioned { coordinates ->
                labelWidth.value = coordinates.size.width
            },
        shape = LocalAppShapes.current.cardShape
    ) {
        Box(
            modifier = Modifier.fillMaxSize(fraction = 1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The image fills the whole card and is cropped to its shape rather than letterboxed.
            Image(
                painter = painterResource(id = image),
                contentScale = ContentScale.Crop,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(fraction = 1f)
            )
            // Until the card is measured, the label is capped at 90.dp. After that the cap is the
            // stored width converted to dp minus 14.dp, so a width of 200.dp gives 186.dp.
            Label(
                modifier = Modifier
                    .testTag("ClubCardLabel")
                    .align(Alignment.TopCenter)
                    .padding(top = LocalAppDimens.current.mediumSpacing)
                    .widthIn(max = if (labelWidth.value > 0) with(LocalDensity.current) { labelWidth.value.toDp() } - 14.dp else 90.dp),
                text = stringResource(id = state.labelText),
                size = LabelSize.SMALL,
                backgroundColor = state.labelBackgroundColor(),
                textColor = state.labelTextColor()
            )
        }
    }
}

/**
 * Used whenever the list does not have exactly three clubs. A ratio of 0.68 makes a 100.dp wide
 * card about 147.dp tall.
 */
@Composable
private fun ClubCard(
    modifier: Modifier,
    @DrawableRes image: Int,
    state: ClubsViewState.Club.LabelViewState,
    onClick: () -> Unit
) {
    // Read once so the card, the image background and the image clip share the same shape and
    // their corners line up.
    val cardShape = LocalAppShapes.current.cardShape
    Card(
        onClick = onClick,
        modifier = modifier
            .then(
                Modifier
                    .aspectRatio(0.68F)
                    .testTag("ClubCard")
            ),
        shape = cardShape
    ) {
        Box(
            modifier = Modifier.fillMaxSize(fraction = 1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn with the same 0.68 ratio as the card. The background shows behind any
            // transparent parts of the drawable, and the clip keeps the cropped image inside the
            // rounded corners.
            Image(
                painter = painterResource(id = image),
                contentScale = ContentScale.Crop,
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(0.68F)
                    .fillMaxHeight(fraction = 1f)
                    .background(
                        color = LocalAppColors.current.backgroundSecondary,
                        shape = cardShape
                    )
                    .clip(cardShape)
            )
            // Pinned to the top-left with a 10.dp inset. Unlike ClubNewCard, it has no measured
            // width cap.
            Label(
                modifier = Modifier
                    .testTag("ClubCardLabel")
                    .align(Alignment.TopStart)
                    .padding(start = 10.dp, top = 10.dp),
                text = stringResource(id = state.labelText),
                size = LabelSize.SMALL,
                backgroundColor = state.labelBackgroundColor(),
                textColor = state.labelTextColor()
            )
        }
    }
}
