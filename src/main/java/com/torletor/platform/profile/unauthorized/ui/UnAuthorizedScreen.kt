/*
 * Renders the profile screen for a signed-out user and turns every user action into an
 * UnAuthorizedIntent passed to the view model's accept. UnAuthorizedScreen collects the view
 * model's state and hands it, with the intent callback, to UnAuthorizedScreenContent. That
 * function lays out a scrolling column of app bar, CMS stories slot, optional newbie banner,
 * image, header, login button, settings and about cells and footer buttons, with a support bottom
 * sheet beside it. The sheet's visibility follows state.bottomSheetState.open, and a user
 * dismissal sends a Close intent so the state can catch up. Lifecycle start and resume events also
 * emit intents.
 */
package com.torletor.platform.profile.unauthorized.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.tools.action.SafeClick
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.inappupdate.soft.compose.SoftUpdate
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.profile.authorized.ui.Notifications
import com.torletor.platform.profile.unauthorized.UnAuthorizedViewModel
import com.torletor.platform.profile.unauthorized.intent.UnAuthorizedBottomSheetIntent
import com.torletor.platform.profile.unauthorized.intent.UnAuthorizedIntent
import com.torletor.platform.profile.unauthorized.viewstate.UnAuthorizedViewState
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.view.state.android.LifecycleOnResumeObserver
import com.torletor.platform.view.state.android.LifecycleOnStartObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.icemobile.lenta.prod.R

@Composable
internal fun UnAuthorizedScreen(model: UnAuthorizedViewModel) {
    // collectAsState recomposes this function each time uiState emits, and the delegate always
    // reads the latest value.
    val state by model.uiState.collectAsState()
    // The method reference is remembered without keys, so children get the same callback instance
    // on every recomposition; it stays bound to the model seen on first composition.
    val onIntent = remember { model::accept }

    UnAuthorizedScreenContent(
        state = state,
        onIntent = onIntent,
    )
}

@Composable
private fun UnAuthorizedScreenContent(
    state: UnAuthorizedViewState,
    onIntent: (UnAuthorizedIntent) -> Unit,
) {
    // On each lifecycle start, BannerShown is sent only while the state says the newbie banner is
    // visible; when it is hidden, nothing is sent.
    LifecycleOnStartObserver {
        if (state.newbieBannerShown) {
            onIntent(UnAuthorizedIntent.BannerShown)
        }
    }
    // ScreenResumed is sent on every resume, including the first one after start.
    LifecycleOnResumeObserver { onIntent(UnAuthorizedIntent.ScreenResumed) }

    UIKitTheme {
        DefaultApplicationBackground {
            // confirmValueChange runs for each proposed sheet transition: a target of Hidden first
            // reports Close to the view model, then returns true so the sheet may hide. For
            // example, a swipe down sends Close and the sheet closes.
            val openChatBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { newValue ->
                    if (newValue == ModalBottomSheetValue.Hidden) {
                        onIntent(
                            UnAuthorizedIntent.BottomSheet(
                                intent = UnAuthorizedBottomSheetIntent.Close,
                            ),
                        )
                    }
                    // Reject HalfExpanded so the sheet is only ever expanded or hidden
                    newValue != ModalBottomSheetValue.HalfExpanded
                },
            )
            // The effect is keyed on the open flag, so it restarts only when that flag changes
            // value; show and hide are suspending animations run in the effect's coroutine, and a
            // new flag value cancels an animation still in progress.
            LaunchedEffect(state.bottomSheetState.open) {
                if (state.bottomSheetState.open) {
                    openChatBottomSheetState.show()
                } else {
                    openChatBottomSheetState.hide()
                }
            }

            // The CMS scope wraps both the column and the sheet, so every CMS slot on this screen
            // is resolved against the profile page key.
            ProvideCmsPlacesScreenScope(key = CmsPlacePage.Profile.pageKey) {
                // The scroll state is remembered, so the scroll position survives recomposition.
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Children appear top to bottom in the order they are called here.
                    SoftUpdate()
                    LentaAppBar(
                        title = stringResource(R.string.lp_profile_profile),
                        navigationAction = if (state.isClNewTabBar) {
                            NavigationAction.Back(onBackClick = { onIntent(UnAuthorizedIntent.Back) })
                        } else {
                            NavigationAction.Empty
                        },
                        actions = {
                            Notifications(state.notificationsViewState) {
                                // A bell tap is forwarded as BellPressed; the bell itself renders
                                // from notificationsViewState.
                                onIntent(UnAuthorizedIntent.BellPressed)
                            }
                        },
                    )
                    // The stories slot is tagged with the PROFILE screen type for CMS analytics.
                    CmsPlaceSlotContent(
                        place = CmsPlace.Profile.Stories,
                        cmsScreenContext = CmsScreenContext(screenType = CmsScreenType.PROFILE),
                    )
                    // The banner is always called; it decides for itself whether to draw based on
                    // show.
                    NewbieBanner(
                        onClick = {
                            onIntent(UnAuthorizedIntent.BannerPressed)
                        },
                        show = state.newbieBannerShown,
                    )
                    // Called with no arguments, this resolves to the private Image composable
                    // below rather than the foundation Image, which needs a painter.
                    Image()
                    Header()
                    ButtonEnter(onIntent)
                    SettingsButton(onIntent)
                    AboutServiceButton(onIntent)
                    FooterButtons(
                        state = state,
                        onIntent = onIntent,
                    )
                }

                // The sheet sits outside the scrolling column so it does not scroll with the
                // content, and it shares the sheet state driven by the effect above.
                SupportBottomSheet(
                    state = state.bottomSheetState,
                    sheetState = openChatBottomSheetState,
                    onIntent = onIntent,
                )
            }
        }
    }
}

@Composable
private fun Header() {
    // The test tags on both texts are the handles UI tests use to find them.
    Texts.H3Bold(
        text = stringResource(R.string.lp_profile_enter_profile),
        modifier = Modifier.testTag("UnauthorizedLoginText"),
    )
    val dimens = LocalAppDimens.current
    Texts.FootnoteMedium(
        text = stringResource(R.string.lp_profile_entrance_hint),
        color = LocalAppColors.current.textSecondary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimens.largeSpacing,
                top = dimens.mediumSpacing,
                end = dimens.largeSpacing,
            )
            .testTag("UnauthorizedLoginDescriptionText"),
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun Image() {
    val dimens = LocalAppDimens.current
    // The circular clip comes before the background, so the rectangle background is drawn inside
    // the circle and appears round; wrapContentSize then centres the icon at its natural size.
    val iconDestailsStyle = Modifier
        .fillMaxWidth(90f)
        .fillMaxHeight(90f)
        .clip(CircleShape)
        .background(
            color = LocalAppColors.current.backgroundSecondary,
            shape = RectangleShape,
        )
        .wrapContentSize()

    // Padding is applied before the fixed size, so the box's content is 90 by 90 dp and its total
    // height is 90 dp plus largeSpacing plus 28 dp.
    Box(
        modifier = Modifier
            .padding(
                top = dimens.largeSpacing,
                bottom = 28.dp,
            )
            .height(90.dp)
            .width(90.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_exit_38_gray),
            contentDescription = null,
            modifier = iconDestailsStyle
                .testTag("UnauthorizedPhoto"),
        )
    }
}

@Composable
private fun ButtonEnter(onIntent: (UnAuthorizedIntent) -> Unit) {
    val dimens = LocalAppDimens.current
    // Pressing the button sends LogIn; the view model decides what login flow follows.
    Buttons.PrimaryButton(
        text = stringResource(R.string.lp_profile_to_log_in),
        modifier = Modifier
            .padding(
                start = dimens.largeSpacing,
                top = dimens.largeSpacing,
                end = dimens.largeSpacing,
            )
            .testTag("UnauthorizedLoginButton"),
        onClick = {
            onIntent(UnAuthorizedIntent.LogIn)
        },
    )
}

@Composable
private fun NewbieBanner(
    show: Boolean,
    onClick: () -> Unit,
) {
    // When hidden, nothing is emitted and no space is reserved, so the image below moves up.
    if (!show) {
        return
    }
    val dimens = LocalAppDimens.current
    Image(
        painter = painterResource(id = R.drawable.ic_profile_newbie_banner),
        contentDescription = stringResource(R.string.lp_profile_a11y_newbie_banner),
        modifier = Modifier
            .padding(dimens.largeSpacing)
            .clip(RoundedCornerShape(dimens.largeSpacing))
            .clickableWithoutIndication {
                // Ignore repeated taps within one second
                if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
                    onClick()
                    // The timestamp is stored only after onClick has run, so the one-second window
                    // counts from the last accepted tap. For example, a tap accepted at 0 ms
                    // blocks a tap at 600 ms and allows one at 1200 ms.
                    SafeClick.lastClick = System.currentTimeMillis()
                }
            },
    )
}

@Composable
private fun FooterButtons(
    onIntent: (UnAuthorizedIntent) -> Unit,
    state: UnAuthorizedViewState,
) {
    val dimens = LocalAppDimens.current
    // Top padding is applied before horizontal padding, which gives a 34 dp gap above and
    // largeSpacing on each side; SpaceEvenly spreads the two buttons across the remaining width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 34.dp)
            .padding(horizontal = dimens.largeSpacing),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // The FAQ button sends OpenFaq directly, with no bottom sheet involved.
        FaqButton(
            modifier = Modifier.testTag("Help"),
            onClick = {
                onIntent(UnAuthorizedIntent.OpenFaq)
            },
        )
        // The support button does not open the sheet itself: it sends OpenSupport, and the sheet
        // shows once the view model sets bottomSheetState.open and the effect above calls show.
        SupportButton(
            modifier = Modifier.testTag("Support"),
            state = state.bottomSheetState.supportViewState,
            onClick = {
                onIntent(
                    UnAuthorizedIntent.BottomSheet(
                        intent = UnAuthorizedBottomSheetIntent.OpenSupport,
                    ),
                )
            },
        )
    }
}

@Composable
private fun AboutServiceButton(onIntent: (UnAuthorizedIntent) -> Unit) {
    // The start icon comes from the platform palette rather than a fixed resource, and the click
    // handler is attached to the trailing chevron icon.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.info),
            ),
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(R.string.lp_profile_about_service),
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = { onIntent(UnAuthorizedIntent.AboutService) },
            ),
            enabled = true,
        ),
        modifier = Modifier.padding(top = 12.dp),
    )
}

@Composable
private fun SettingsButton(onIntent: (UnAuthorizedIntent) -> Unit) {
    // Unlike the about cell, the settings icon is tinted with mainPrimary; its chevron sends the
    // Settings intent.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_settings_24),
                tintColor = LocalAppColors.current.mainPrimary,
            ),
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(R.string.lp_profile_settings),
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = { onIntent(UnAuthorizedIntent.Settings) },
            ),
            enabled = true,
        ),
        modifier = Modifier.padding(top = 12.dp),
    )
}
