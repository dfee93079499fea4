/*
 * Renders a full-screen page shown when age verification fails, with an illustration, a title,
 * three possible reasons and two buttons. MaxAgeVerifyErrorScreen turns the view model's state
 * flow into a view state and passes a single effect callback down to
 * MaxAgeVerifyErrorScreenContent, which never touches the view model itself. The only state value
 * the content reads is the phone number, which is inserted into the first reason. The first
 * composition and every user action (system back, close icon and both bottom buttons) become
 * MaxAgeVerifyErrorEffect values sent through that callback, and the interactor decides what they
 * do.
 */
package com.torletor.platform.profile.maxAgeVerifyError.android

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.maxAgeVerifyError.mvi.MaxAgeVerifyErrorEffect
import com.torletor.platform.profile.mydata.ui.MaxDigitalIdGradient
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * Clip comes before background and clickable, so the gradient and the press indication stay inside
 * the button shape. If clip were moved after background, the gradient would be drawn as a plain
 * rectangle.
 */
@Composable
fun GoToMaxButton(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalAppDimens.current.buttonHeight)
            .clip(LocalAppShapes.current.buttonShape)
            .background(MaxDigitalIdGradient)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Texts.Headline(
            text = stringResource(R.string.lp_profile_max_age_go_to_max),
            color = LocalAppColors.current.textTertiary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows a header and then three fixed reasons. Only the first reason depends on input: the phone
 * is passed as the string's format argument. The first reason keeps the default 12dp vertical
 * padding, and the other two use 14dp.
 */
@Composable
fun MaxAgeVerifyErrorReasons(modifier: Modifier, phone: String) {
    val dimensions = LocalAppDimens.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.Footnote1SemiBold(
            text = stringResource(R.string.lp_profile_max_age_verify_error_possible_reasons),
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier.padding(
                start = dimensions.largeSpacing,
                top = 4.dp,
                end = dimensions.largeSpacing,
                bottom = 4.dp,
            ),
        )
        // An empty phone still renders this reason, with nothing where the number would go.
        MaxAgeVerifyErrorReason(
            text = stringResource(
                R.string.lp_profile_max_age_verify_error_reason_phone,
                phone,
            ),
        )
        MaxAgeVerifyErrorReason(
            text = stringResource(R.string.lp_profile_max_age_verify_error_reason_no_digital_id),
            verticalPadding = 14.dp,
        )
        MaxAgeVerifyErrorReason(
            text = stringResource(R.string.lp_profile_max_age_verify_error_reason_underage),
            verticalPadding = 14.dp,
        )
    }
}

/**
 * The vertical padding goes on the text, not the row, so each row's height is the text plus twice
 * verticalPadding. For example, 14dp gives 28dp of extra height. The 24dp icon is centred against
 * that height.
 */
@Composable
fun MaxAgeVerifyErrorReason(
    modifier: Modifier = Modifier,
    text: String,
    verticalPadding: Dp = 12.dp,
) {
    Row(
        modifier = modifier.padding(
            start = 18.dp,
            end = LocalAppDimens.current.largeSpacing,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so screen readers announce only the reason text.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_bg_red_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.width(16.dp))
        Texts.BodyMedium(
            text = text,
            modifier = Modifier.padding(vertical = verticalPadding),
        )
    }
}

/**
 * The scope comes from rememberCoroutineScope and is cancelled when this screen leaves
 * composition, so any work the map extension starts in it ends then. remember builds the mapped
 * flow once instead of on every recomposition, and collectAsState with no initial value works here
 * because the result is a StateFlow.
 */
@Composable
fun MaxAgeVerifyErrorScreen(model: MaxAgeVerifyErrorViewModel) {
    val scope = rememberCoroutineScope()
    val state by remember {
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }.collectAsState()
    // The callback is remembered so the content receives the same lambda instance on each
    // recomposition rather than a new one every time.
    MaxAgeVerifyErrorScreenContent(
        state = state,
        function = remember { { effect: MaxAgeVerifyErrorEffect -> model.interactor.effect(effect) } },
    )
}

@Composable
fun MaxAgeVerifyErrorScreenContent(
    state: MaxAgeVerifyErrorViewState,
    function: (MaxAgeVerifyErrorEffect) -> Unit,
) {
    // Keyed on Unit, so Shown is sent once each time this content enters composition, not on
    // recompositions. If the composition is rebuilt, it is sent again.
    LaunchedEffect(Unit) {
        function(MaxAgeVerifyErrorEffect.Analytics.Shown)
    }
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // Routes system back through the same Back effect as the close icon, so the interactor
            // handles both paths the same way.
            BackHandler {
                function(MaxAgeVerifyErrorEffect.Navigate.Back)
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    LentaAppBar(
                        title = "",
                        navigationAction = NavigationAction.Close(onCloseClick = {
                            function(MaxAgeVerifyErrorEffect.Navigate.Back)
                        }),
                        showDivider = false,
                    )
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // weight(1f) gives this column all the height left after the buttons and
                    // spacer below are measured. This keeps the buttons pinned to the bottom
                    // however short the content is.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(modifier = Modifier.height(24.dp))
                        // Both children are 180dp, and the image is drawn after the shape, so the
                        // illustration sits exactly on top of the red background.
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center,
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(180.dp)
                                    .background(
                                        color = LocalAppColors.current.secondaryRed,
                                        shape = LocalAppShapes.current.iconsShape,
                                    ),
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_sorry),
                                contentDescription = null,
                                modifier = Modifier.size(180.dp),
                            )
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                        Texts.H1Bold(
                            text = stringResource(R.string.lp_profile_max_age_verify_error_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = LocalAppDimens.current.largeSpacing,
                                ),
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        MaxAgeVerifyErrorReasons(
                            modifier = Modifier.fillMaxWidth(),
                            phone = state.phone,
                        )
                    }
                    // Sends MaxPressed before OpenMax so the tap is reported before navigation
                    // begins.
                    GoToMaxButton(
                        modifier = Modifier.padding(
                            horizontal = LocalAppDimens.current.largeSpacing,
                        ),
                        onClick = {
                            function(MaxAgeVerifyErrorEffect.Analytics.MaxPressed)
                            function(MaxAgeVerifyErrorEffect.Navigate.OpenMax)
                        },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Sends Closed and then Back. Only this button reports Closed, because the
                    // close icon and system back send Back alone.
                    Buttons.PrimaryButton(
                        modifier = Modifier.padding(
                            start = LocalAppDimens.current.largeSpacing,
                            end = LocalAppDimens.current.largeSpacing,
                            bottom = LocalAppDimens.current.mediumSpacing,
                        ),
                        text = stringResource(R.string.lp_profile_it_is_clear),
                        onClick = {
                            function(MaxAgeVerifyErrorEffect.Analytics.Closed)
                            function(MaxAgeVerifyErrorEffect.Navigate.Back)
                        }
                    )
                }
            }
        }
    }
}
