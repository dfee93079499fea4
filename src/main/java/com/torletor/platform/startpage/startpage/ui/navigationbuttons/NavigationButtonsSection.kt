/*
 * Renders the start page's row of round navigation buttons from a view state: a placeholder row
 * while loading, the loaded buttons on success, or nothing. NavigationButtons picks the branch.
 * SuccessState draws each button by its kind and, on tap, hands each effect in that button's
 * onClickEffect list, in order, to the caller's onStartPageEffect callback. LoadingState uses the
 * same row padding and arrangement as the loaded row. No state is kept here: everything comes from
 * the state argument and the theme locals LocalAppColors and LocalAppDimens.
 */
package com.torletor.platform.startpage.startpage.ui.navigationbuttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.NavigationButtonsViewState
import com.torletor.platform.startpage.startpage.mappers.NavigationButton
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

@Composable
@Suppress("LongMethod")
internal fun NavigationButtons(
    state: NavigationButtonsViewState,
    onStartPageEffect: (StartPageEffect) -> Unit
) {
    // The None branch emits no composable, so the section takes up no space in that state.
    when (state) {
        is NavigationButtonsViewState.Loading -> LoadingState()
        is NavigationButtonsViewState.Success -> SuccessState(state, onStartPageEffect)
        is NavigationButtonsViewState.None -> { /* do nothing*/
        }
    }
}

@Composable
@Suppress("LongMethod")
internal fun SuccessState(
    success: NavigationButtonsViewState.Success,
    onStartPageEffect: (StartPageEffect) -> Unit
) {
    // SpaceBetween pins the first and last columns to the 32dp padding edges and splits the
    // remaining width into equal gaps between buttons, so the gaps shrink or grow with the number
    // of buttons in the list.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Buttons appear left to right in list order, each as a column of a 60dp visual, a
        // mediumSpacing gap and a caption.
        success.buttons.forEach { button ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the simple kind takes its icon, title and test tag from the button. The
                // basket and game kinds use fixed drawables and strings and read only their click
                // effects and, for the basket, the count.
                when (button) {
                    is NavigationButton.SimpleNavigationButton -> {
                        // The background is given RectangleShape, but the earlier
                        // clip(CircleShape) cuts it to a circle. Placing clickable after the clip
                        // keeps its indication inside that circle.
                        Box(
                            modifier = Modifier
                                .size(60.dp)
                                .clip(CircleShape)
                                .background(
                                    LocalAppColors.current.backgroundSecondary,
                                    RectangleShape
                                )
                                .clickable {
                                    // The effects are sent one by one in list order. An empty list
                                    // makes the tap do nothing.
                                    button.onClickEffect.forEach { onStartPageEffect(it) }
                                }
                                .testTag(button.testTag),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // align(Center) overrides the box's TopStart content alignment for the
                            // icon.
                            Icon(
                                modifier = Modifier
                                    .align(Alignment.Center),
                                painter = painterResource(id = button.icon),
                                contentDescription = "navigation button",
                                tint = LocalAppColors.current.textPrimary
                            )
                        }
                        Spacer(
                            modifier = Modifier.height(LocalAppDimens.current.mediumSpacing)
                        )
                        // The title is a string resource id, resolved in the current locale.
                        Texts.Caption1Medium(text = stringResource(id = button.title))
                    }
                    is NavigationButton.BasketNavigationButton -> {
                        // The 68dp outer box is wider than the 60dp circle. The circle is centred,
                        // leaving 4dp on each side, so the 20dp badge at TopEnd spans 48dp to 68dp
                        // and overhangs the circle's right edge. The test tag sits on this outer
                        // box, not on the clickable circle.
                        Box(
                            modifier = Modifier
                                .width(68.dp)
                                .testTag("NavigationButtonBasket"),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(60.dp)
                                    .clip(CircleShape)
                                    .background(
                                        LocalAppColors.current.backgroundSecondary,
                                        RectangleShape
                                    )
                                    .align(Alignment.Center)
                                    .clickable {
                                        // Only the inner circle is clickable, so the click area is
                                        // the same as for the simple buttons.
                                        button.onClickEffect.forEach { onStartPageEffect(it) }
                                    }
                            ) {
                                Icon(
                                    modifier = Modifier.align(Alignment.Center),
                                    painter = painterResource(id = R.drawable.start_page_ic_basket),
                                    contentDescription = "navigation button",
                                    tint = LocalAppColors.current.textPrimary
                                )
                            }
                            // The badge is declared after the circle, so it draws on top of it.
                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .align(Alignment.TopEnd)
                                    .background(LocalAppColors.current.accentOrange, RectangleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // The count is shown through toString as is. Nothing here hides
                                // the badge when the count is zero.
                                Texts.Caption1Medium(
                                    text = button.basketPositionsCount.toString(),
                                    color = LocalAppColors.current.textTertiary
                                )
                            }
                        }
                        Spacer(
                            modifier = Modifier.height(LocalAppDimens.current.mediumSpacing)
                        )
                        Texts.Caption1Medium(
                            text = stringResource(id = R.string.lp_start_page_navigation_button_basket)
                        )
                    }
                    is NavigationButton.GameNavigationButton -> {
                        // Unlike the other kinds, the game button is an untinted image with no
                        // background colour, clipped to a circle before clickable.
                        Image(
                            modifier = Modifier
                                .size(60.dp)
                                .clip(CircleShape)
                                .clickable(onClick = {
                                    button.onClickEffect.forEach { onStartPageEffect(it) }
                                }),
                            painter = painterResource(id = R.drawable.lentomaniay),
                            contentDescription = "navigation button"
                        )
                        Spacer(
                            modifier = Modifier.height(LocalAppDimens.current.mediumSpacing)
                        )
                        // The label is fixed, like the image, so the button's data supplies only
                        // the click effects.
                        Texts.Caption1Medium(
                            text = stringResource(id = R.string.lp_start_page_navigation_button_game)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Always draws exactly three placeholder columns, however many buttons the loaded state later
 * holds.
 */
@Composable
internal fun LoadingState() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(3) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 60dp clipped circle matches the size and shape of the real buttons, so the
                // row keeps its layout when the content loads.
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .loading(
                            cornerRadius = LocalAppDimens.current.roundedCorners.fiftyDp,
                        ))
                Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                // This 14dp by 68dp bar stands in for the caption. Its 68dp width matches the
                // basket button's outer box.
                Box(
                    modifier = Modifier
                        .height(14.dp)
                        .width(68.dp)
                        .loading(
                            cornerRadius = LocalAppDimens.current.roundedCorners.twelveDp,
                        ))
            }
        }
    }
}
