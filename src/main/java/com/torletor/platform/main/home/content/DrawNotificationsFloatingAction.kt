/*
 * Shows a full-screen dialog that asks the user to turn on push notifications while the onboarding
 * step is FIRST_STEP, and draws nothing when the step is GONE. Button presses only send effects
 * through onEffect and change no local state, so the dialog stays until the caller moves the step
 * to GONE, for example after it receives NotificationsOnBoardingComplete.
 * NotificationsOnBoardingLayout supplies the frame: a dialog the user cannot dismiss, with a top
 * row holding the content card, an arrow icon and a small square card.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

/**
 * What is drawn depends only on state.step. Both buttons end by sending
 * NotificationsOnBoardingComplete as their last effect.
 */
@Composable
fun DrawNotificationsFloatingAction(
    state: HomeViewState.NotificationsOnBoardingViewState,
    onEffect: (HomeEffect) -> Unit,
) {
    // The context is read here, in composable scope, because CompositionLocal values cannot be
    // read inside the non-composable click lambda that needs packageName.
    val context = LocalContext.current

    when (state.step) {
        // Emitting nothing removes the Dialog from composition, so the window closes once the step
        // becomes GONE.
        HomeViewState.NotificationsOnBoardingViewState.Step.GONE -> Unit
        HomeViewState.NotificationsOnBoardingViewState.Step.FIRST_STEP -> NotificationsOnBoardingLayout {
            Column(
                modifier = Modifier.padding(LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.Headline(text = stringResource(R.string.lp_main_ask_push_permission_header))

                Spacer(modifier = Modifier.height(8.dp))

                Texts.BodyMedium(text = stringResource(R.string.lp_main_ask_push_permission_body))

                Spacer(modifier = Modifier.height(12.dp))

                // The row has a fixed height of 32dp, and both buttons fill it. The width left
                // after the mediumSpacing gap is split 0.38 to 0.62. For example, 200dp of free
                // width gives the decline button 76dp and the accept button 124dp.
                Row(
                    modifier = Modifier.height(32.dp),
                    horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    Texts.Footnote1SemiBold(
                        text = stringResource(R.string.lp_main_ask_push_permission_decline_button_text),
                        color = LocalAppColors.current.mainPrimary,
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.38f)
                            .clip(LocalAppShapes.current.linkShape)
                            .clickable {
                                // The analytics event is sent before the completion effect, so it
                                // is reported while the onboarding is still active.
                                onEffect(AnalyticsEffect.AskNextPushPermission.Closed)
                                onEffect(OnBoardingEffect.NotificationsOnBoardingComplete)
                            }
                            .padding(
                                horizontal = 12.dp,
                                vertical = 7.dp,
                            ),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                    // The background is painted in linkShape before clip, and clip comes before
                    // clickable, so the fill and the press ripple share the same rounded outline.
                    // Padding comes last, so the touch area includes it.
                    Texts.Footnote1SemiBold(
                        text = stringResource(R.string.lp_main_ask_push_permission_accept_button_text),
                        color = LocalAppColors.current.mainPrimary,
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.62f)
                            .background(
                                color = LocalAppColors.current.secondaryBlue,
                                shape = LocalAppShapes.current.linkShape,
                            )
                            .clip(LocalAppShapes.current.linkShape)
                            .clickable {
                                // The app package name goes with the settings navigation.
                                // Navigation, then analytics, then completion is the order the
                                // handler receives them.
                                onEffect(NavigationEffect.ToSystemNotificationSettings(context.packageName))
                                onEffect(AnalyticsEffect.AskNextPushPermission.Pressed)
                                onEffect(OnBoardingEffect.NotificationsOnBoardingComplete)
                            }
                            .padding(
                                horizontal = 12.dp,
                                vertical = 7.dp,
                            ),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

@Composable
fun NotificationsOnBoardingLayout(content: @Composable ColumnScope.() -> Unit) {
    // With an empty onDismissRequest and both dismiss flags false, back presses and outside taps
    // do nothing, so only the buttons can end the step. Turning off the platform default width
    // lets the Box span the whole window.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))
                // weight(1f) gives this card whatever width remains after the spacers, the arrow
                // icon and the fixed 40dp card.
                Card(
                    modifier = Modifier.weight(1f),
                    shape = LocalAppShapes.current.cardShape,
                    colors = CardDefaults.cardColors(
                        containerColor = LocalAppColors.current.backgroundPrimary,
                    ),
                    content = content,
                )
                Icon(
                    painter = painterResource(id = R.drawable.lp_main_ic_notifications_onboarding_arrow_48),
                    contentDescription = null,
                    tint = LocalAppColors.current.backgroundPrimary,
                )
                Spacer(Modifier.width(2.dp))
                // This card is empty, 40dp square and moved 2dp down, and it uses the same
                // background colour as the arrow and the content card.
                Card(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(40.dp),
                    shape = LocalAppShapes.current.cardShape,
                    colors = CardDefaults.cardColors(
                        containerColor = LocalAppColors.current.backgroundPrimary,
                    ),
                ) {}
                // The trailing spacer keeps the square card mediumSpacing away from the right
                // edge, matching the largeSpacing on the left.
                Spacer(Modifier.width(LocalAppDimens.current.mediumSpacing))
            }
        }
    }
}
