/*
 * Renders the screen that confirms a phone number by a call. ConfirmPhoneCallScreen maps the view
 * model's state through its mapper into a view state. It passes that state to
 * ConfirmPhoneCallScreenContent, along with a lambda that forwards to viewModel.accept. The
 * content composable is stateless: it draws only from the view state and reports each user action
 * as a ConfirmPhoneCallIntent. InstructionText builds the instruction sentence with a tappable
 * phone segment. The isActiveActionScreen flag gates the change-phone link, the SMS link and the
 * phone link, but not the primary button.
 */
package com.torletor.platform.auth.confirmcall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.tools.action.SafeClick
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallViewModel
import com.torletor.platform.auth.confirmcall.intent.ConfirmPhoneCallIntent
import com.torletor.platform.auth.confirmcall.viewstate.ConfirmPhoneCallViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun ConfirmPhoneCallScreen(viewModel: ConfirmPhoneCallViewModel) {
    val scope = rememberCoroutineScope()
    // remember keeps one mapped flow across recompositions instead of re-mapping on each pass, and
    // the mapping runs in the composition's coroutine scope. collectAsState is called with no
    // initial value, which compiles only for a StateFlow, so map here must yield one.
    val state by remember {
        viewModel.stateFlow.map(scope = scope, mapper = viewModel.stateToViewStateMapper)
    }.collectAsState()
    // Remembering the lambda keeps its identity stable, so a new lambda does not count as a
    // changed argument on recomposition.
    ConfirmPhoneCallScreenContent(state = state, onIntent = remember { { viewModel.accept(it) } })
}

@Composable
internal fun ConfirmPhoneCallScreenContent(
    state: ConfirmPhoneCallViewState,
    onIntent: (ConfirmPhoneCallIntent) -> Unit,
) = UIKitTheme {
    DefaultApplicationBackground {
        // System back and the app bar's back arrow both send NavigateBack, so there is one
        // handling path for leaving the screen.
        LifecycleFixedBackHandler(onBack = { onIntent(ConfirmPhoneCallIntent.NavigateBack) })
        Column {
            LentaAppBar(
                title = state.title,
                navigationAction = NavigationAction.Back(onBackClick = { onIntent(ConfirmPhoneCallIntent.NavigateBack) }),
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(40.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Texts.BodyMedium(text = state.formattedEnteredPhone)
                    // When the screen is inactive, this link is both disabled and drawn in the
                    // disabled colour, so look and behaviour stay in step.
                    Texts.Footnote1SemiBold(
                        modifier = Modifier.clickable(
                            enabled = state.isActiveActionScreen,
                            onClick = { onIntent(ConfirmPhoneCallIntent.ChangePhone) },
                        ),
                        color = if (state.isActiveActionScreen) LocalAppColors.current.mainPrimary
                        else LocalAppColors.current.mainDisable,
                        text = stringResource(id = R.string.lp_auth_change),
                    )
                }
                Spacer(Modifier.height(60.dp))
                Image(
                    painter = painterResource(R.drawable.auth_paw_call),
                    contentDescription = "",
                )
                Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
                InstructionText(
                    parts = state.instructionParts,
                    callEnabled = state.isActiveActionScreen,
                    onCall = {
                        if (state.isActiveActionScreen) {
                            // This guard is what blocks the intent. InstructionText's link calls
                            // onCall even when callEnabled is false, and uses the flag only for
                            // colour.
                            onIntent(ConfirmPhoneCallIntent.NumberInstruction)
                        }
                    },
                )
                Spacer(Modifier.height(20.dp))
                Texts.Footnote1SemiBold(
                    modifier = Modifier.clickable(
                        enabled = state.isActiveActionScreen,
                        onClick = {
                            // Ignore repeated taps within a second.
                            if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
                                onIntent(ConfirmPhoneCallIntent.RequestSms)
                                SafeClick.lastClick = System.currentTimeMillis()
                            }
                        },
                    ),
                    color = if (state.isActiveActionScreen) LocalAppColors.current.mainPrimary
                    else LocalAppColors.current.mainDisable,
                    text = state.smsButtonText,
                )
                Spacer(Modifier.weight(1f))
                // The processing line appears only when the view state carries non-null text.
                state.processingText?.let { processingText ->
                    Texts.FootnoteMedium(
                        modifier = Modifier.padding(bottom = LocalAppDimens.current.largeSpacing),
                        text = processingText,
                    )
                }
                // This button has no isActiveActionScreen gate. isSmsFallback picks the action:
                // true sends RequestSms, here without the one-second throttle used by the SMS
                // link, and false sends CallFree.
                Buttons.PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = state.callButtonText,
                    isLoading = state.isSmsButtonLoading,
                    onClick = {
                        if (state.isSmsFallback) {
                            onIntent(ConfirmPhoneCallIntent.RequestSms)
                        } else {
                            onIntent(ConfirmPhoneCallIntent.CallFree)
                        }
                    },
                )
                Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
            }
        }
    }
}

@Composable
internal fun InstructionText(
    parts: ConfirmPhoneCallViewState.InstructionTextParts,
    callEnabled: Boolean,
    onCall: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The colour is computed outside remember and used as one of its keys, so toggling callEnabled
    // rebuilds the styled link.
    val colorToLink = if (callEnabled) LocalAppColors.current.mainPrimary
    else LocalAppColors.current.mainDisable
    Texts.BodyMedium(
        modifier = modifier,
        text = remember(parts, colorToLink, onCall) {
            buildAnnotatedString {
                // The parts are joined with single spaces: prefix "A", phone "B" and suffix "C"
                // give "A B C", with only "B" tappable.
                append(parts.prefix)
                append(" ")
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "phone_click",
                        styles = TextLinkStyles(SpanStyle(color = colorToLink)),
                        linkInteractionListener = { onCall() },
                    ),
                ) {
                    // Only the phone segment carries the clickable annotation tagged
                    // "phone_click". The surrounding prefix and suffix are plain text.
                    append(parts.phone)
                }
                append(" ")
                append(parts.suffix)
            }
        },
        textAlign = TextAlign.Center,
    )
}
