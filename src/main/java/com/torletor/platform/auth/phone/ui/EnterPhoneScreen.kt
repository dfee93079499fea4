/*
 * Renders the consent part of the phone-entry screen in Compose. The screen collects the view
 * model's state flow, wraps the body in UIKitTheme, and turns user actions into EnterPhoneIntent
 * values passed to a single handler. The personal-data consent text comes from a consent block in
 * the state when there is one. Otherwise it is built from string resources, with URL annotations
 * whose taps go to LegalLinkClicked. Each checkbox sends a ConsentChanged or
 * AdvertisingMailingChanged intent and is disabled while the state is loading. Click handlers are
 * remembered with their inputs as keys, so they are rebuilt only when one of those inputs changes.
 */
package com.torletor.platform.auth.phone.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.consent.AuthConsentLinkedText
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState
import com.torletor.platform.auth.phone.viewstate.PdConsentTextType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.resources.fonts

@Composable
fun EnterPhoneScreen(model: EnterPhoneViewModel) {
    // collectAsState recomposes this function on every emission of uiState, and .value reads the
    // current snapshot.
    val state = model.uiState.collectAsState().value
    // remember has no keys here, so the handler is built from the model seen on the first
    // composition and kept for the lifetime of the composition.
    val intentHandler: (EnterPhoneIntent) -> Unit = remember { EnterPhoneIntentHandler(model) }
    // The content function takes only state and a handler, so it does not depend on the view model
    // itself.
    EnterPhoneScreenContent(state = state, intentHandler = intentHandler)
}

@Composable
fun EnterPhoneScreenContent(
    state: EnterPhoneViewState,
    intentHandler: (EnterPhoneIntent) -> Unit,
) {
    UIKitTheme(false) {
        EnterPhoneScreenBody(intentHandler = intentHandler, state = state)
    }
}

@Composable
fun PdConsentText(
    modifier: Modifier,
    state: EnterPhoneViewState,
    intentHandler: (EnterPhoneIntent) -> Unit,
) {
    val context: Context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val pdConsent = state.pdConsent
    // Either authConsent or its consent being null sends rendering to the branch that builds the
    // text locally.
    val endpointConsent = state.authConsent?.consent
    if (endpointConsent != null) {
        AuthConsentLinkedText(
            block = endpointConsent,
            color = LocalAppColors.current.textSecondary,
            linkColor = LocalAppColors.current.mainPrimary,
            onLinkClick = remember(state, keyboardController, intentHandler, endpointConsent, context) {
                ConsentLinkSpanClicked(state, keyboardController, intentHandler, endpointConsent, context)
            },
            modifier = modifier.testTag("EnterPhonePrivacyPolicyText"),
            lineHeight = 18.sp,
            letterSpacing = 0.sp,
        )
    } else {
        val mainPrimary = LocalAppColors.current.mainPrimary
        val textSecondary = LocalAppColors.current.textSecondary
        // Without a consent block in the state, the text is assembled from local string resources
        val annotatedString = remember(pdConsent, mainPrimary, textSecondary) {
            buildAnnotatedString {
                // This base span style is never popped, so it covers the whole text until the
                // builder finishes.
                pushStyle(
                    SpanStyle(
                        color = textSecondary,
                        fontSize = 13.sp,
                        fontFamily = fonts.Footnote1SemiBold.toFontFamily(),
                        letterSpacing = 0.sp,
                    ),
                )
                // The paragraph style also stays open to the end, giving every line an 18 sp
                // height.
                pushStyle(ParagraphStyle(lineHeight = 18.sp))
                // The when covers both PdConsentTextType values, and each value produces a
                // different set of links.
                when (pdConsent.textType) {
                    PdConsentTextType.OMNI_WITH_LOYALTY -> {
                        append(context.getString(R.string.lp_auth_pd_consent_1_omni))
                        // The annotation range starts here and ends at the pop below, so it covers
                        // only the link text. For example, if the lead text is 20 characters and
                        // the link is 10, the tag spans offsets 20 to 30.
                        pushStringAnnotation("loyalty_url", pdConsent.loyaltyUrl)
                        withStyle(
                            SpanStyle(
                                color = mainPrimary,
                            ),
                        ) {
                            append(context.getString(R.string.lp_auth_pd_consent_2_omni))
                        }
                        // withStyle already popped its own span style, so this pop closes the
                        // string annotation. One pop too many would close the paragraph style
                        // instead.
                        pop()
                        append(context.getString(R.string.lp_auth_pd_consent_5))
                        pushStringAnnotation("processing_url", pdConsent.processingUrl)
                        withStyle(
                            SpanStyle(
                                color = mainPrimary,
                            ),
                        ) {
                            append(context.getString(R.string.lp_auth_pd_consent_6_omni))
                        }
                        pop()
                    }
                    // Without loyalty there is only one tappable link, the processing URL.
                    PdConsentTextType.OMNI_WITHOUT_LOYALTY -> {
                        append(context.getString(R.string.lp_auth_pd_consent_1_omni))
                        // This branch uses the same processing_url tag as the loyalty branch but a
                        // different link string.
                        pushStringAnnotation("processing_url", pdConsent.processingUrl)
                        withStyle(
                            SpanStyle(
                                color = mainPrimary,
                            ),
                        ) {
                            append(context.getString(R.string.lp_auth_pd_consent_7_omni))
                        }
                        pop()
                    }
                }
            }
        }

        ClickableText(
            text = annotatedString,
            modifier = modifier.testTag("EnterPhonePrivacyPolicyText"),
            onClick = remember(state, annotatedString, keyboardController, intentHandler) {
                LegalLinkClicked(state, annotatedString, keyboardController, intentHandler)
            },
        )
    }
}

@Composable
fun PersonalDataConsent(
    state: EnterPhoneViewState,
    intentHandler: (EnterPhoneIntent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the text all the width the checkbox leaves free.
        PdConsentText(
            Modifier
                .weight(1f)
                .padding(end = 24.dp),
            state,
            intentHandler,
        )
        // Checked and unchecked states use the same color, so the box outline looks the same
        // whether or not it is ticked.
        val colors = CheckboxDefaults.colors(
            checkedColor = LocalAppColors.current.mainPrimary,
            uncheckedColor = LocalAppColors.current.mainPrimary,
            checkmarkColor = LocalAppColors.current.backgroundPrimary,
        )
        // The checkbox only shows state.consentSelected and sends an intent. It changes visually
        // only after the view model emits a new state.
        Checkbox(
            modifier = Modifier
                .padding(end = 16.dp),
            enabled = !state.isLoading,
            colors = colors,
            checked = state.consentSelected,
            onCheckedChange = remember(intentHandler) {
                { checked: Boolean -> intentHandler(EnterPhoneIntent.ConsentChanged(checked)) }
            },
        )
    }
}

@Composable
fun SpacerLarge() = Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))

@Composable
fun AdvertisingMailingsPermission(state: EnterPhoneViewState, intentHandler: (EnterPhoneIntent) -> Unit) {
    // When this flag is false, neither the text nor the mailing checkbox is drawn.
    if (state.permissionAdvCommunications) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val config = state.authConsent?.marketing
            // Three cases. With no marketing config, the text comes from the resource id in the
            // state. With a config that has no links, it shows config.text plainly. Otherwise it
            // shows linked text whose taps go to MarketingLinkSpanClicked.
            when {
                config == null -> Texts.Footnote1SemiBold(
                    text = stringResource(id = state.advertisingMailing),
                    color = LocalAppColors.current.textSecondary,
                    modifier = Modifier.padding(end = 24.dp),
                )
                config.links.isEmpty() -> Texts.Footnote1SemiBold(
                    text = config.text,
                    color = LocalAppColors.current.textSecondary,
                    modifier = Modifier.padding(end = 24.dp),
                )
                else -> {
                    // The context and keyboard controller are read only in the linked branch,
                    // where the click handler needs them.
                    val context = LocalContext.current
                    val keyboardController = LocalSoftwareKeyboardController.current
                    AuthConsentLinkedText(
                        block = config,
                        color = LocalAppColors.current.textSecondary,
                        linkColor = LocalAppColors.current.mainPrimary,
                        onLinkClick = remember(state, keyboardController, intentHandler, config, context) {
                            MarketingLinkSpanClicked(state, keyboardController, intentHandler, config, context)
                        },
                        modifier = Modifier.padding(end = 24.dp),
                        lineHeight = 18.sp,
                    )
                }
            }
            // Like the consent checkbox, it mirrors state.advertisingMailingSelected and is
            // disabled while loading.
            Checkbox(
                checked = state.advertisingMailingSelected,
                onCheckedChange = remember(intentHandler) {
                    { checked: Boolean -> intentHandler(EnterPhoneIntent.AdvertisingMailingChanged(checked)) }
                },
                enabled = !state.isLoading,
                colors = CheckboxDefaults.colors(
                    checkedColor = LocalAppColors.current.mainPrimary,
                    uncheckedColor = LocalAppColors.current.mainPrimary,
                    checkmarkColor = LocalAppColors.current.backgroundPrimary,
                ),
            )
        }
    }
}
