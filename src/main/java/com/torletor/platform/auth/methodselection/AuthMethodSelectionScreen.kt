/*
 * Renders the authentication method selection screen in Compose. The screen collects the view
 * model's state and passes it, with the model's accept function as the intent sink, into
 * AuthMethodSelectionContent. The two consent rows each pair a text with a checkbox and report
 * every change back as an AuthMethodSelectionIntent, so checked states always come from the view
 * state. Consent text is either a server-provided linked model whose taps open URLs through
 * ACTION_VIEW, or a locally built annotated string whose tapped spans become intents. Phone and
 * social provider buttons choose their colours from an enabled flag.
 */
package com.torletor.platform.auth.methodselection

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.consent.AuthConsentLinkedText
import com.torletor.platform.auth.methodselection.intent.AuthMethodSelectionIntent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Checkboxes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.drawings.ButtonDefaults
import com.torletor.uikit.drawings.ButtonDrawing
import com.torletor.uikit.drawings.OutlinedButtonDrawing
import com.torletor.uikit.resources.fonts

@Composable
fun AuthMethodSelectionScreen(
    model: AuthMethodSelectionViewModel,
) {
    // collectAsState recomposes this screen on each uiState emission, and the by delegate unwraps
    // the current value.
    val state by model.uiState.collectAsState()
    // Passing model::accept as a function reference lets every child send intents without holding
    // the view model itself.
    AuthMethodSelectionContent(state = state, onIntent = model::accept)
}

@Composable
fun AdvRow(
    state: AuthMethodSelectionViewState,
    onIntent: (AuthMethodSelectionIntent) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The linked text is used only when the marketing model exists and has at least one link.
        // A model with no links falls back to its own plain text, and a null model falls back to
        // state.advertisingMailingRes.
        val advModel = state.authConsent?.marketing
        if (advModel != null && advModel.links.isNotEmpty()) {
            // The context is read during composition because the tap lambda below needs it later
            // to call startActivity.
            val context = androidx.compose.ui.platform.LocalContext.current
            // A tap opens tap.url with ACTION_VIEW directly, so no intent reaches the view model.
            // weight(1f) lets the text take the leftover width and keeps the checkbox at the row's
            // end.
            AuthConsentLinkedText(
                advModel,
                LocalAppColors.current.textSecondary,
                LocalAppColors.current.mainPrimary,
                { tap ->
                    context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(tap.url)))
                },
                modifier = Modifier.weight(1f).padding(end = 16.dp).testTag("AdvMailingText"),
            )
        } else {
            Texts.Footnote1SemiBold(
                text = advModel?.text ?: stringResource(state.advertisingMailingRes),
                color = LocalAppColors.current.textSecondary,
                modifier = Modifier.weight(1f).padding(end = 16.dp).testTag("AdvMailingText"),
            )
        }
        // The checkbox does not hold its own state. A toggle only shows once the view model
        // updates advertisingMailingSelected and the new state recomposes this row.
        Checkboxes.Checkbox(
            modifier = Modifier.testTag("AdvMailingCheckbox"),
            checked = state.advertisingMailingSelected,
            onCheckedChange = { selected ->
                onIntent(AuthMethodSelectionIntent.AdvertisingMailingSelected(selected))
            },
        )
    }
}

@Composable
fun ConsentRow(
    state: AuthMethodSelectionViewState,
    onIntent: (AuthMethodSelectionIntent) -> Unit,
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val consentRichColor = LocalAppColors.current.mainPrimary
    val textLinkColor = LocalAppColors.current.textSecondary
    // Null authConsent or null consent both select the locally built text below.
    val consentModel = state.authConsent?.consent
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlike AdvRow, this branch does not check for links, so any non-null consent model takes
        // the linked-text path.
        if (consentModel != null) {
            AuthConsentLinkedText(
                consentModel,
                textLinkColor,
                consentRichColor,
                { tap ->
                    context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(tap.url)))
                },
                modifier = Modifier.weight(1f).padding(end = 16.dp).testTag("PdConsentText"),
            )
        } else {
            // The annotated string is rebuilt only when state.pdConsent changes. The colours and
            // context used inside come from the composition in which it was last built.
            val consentText = remember(state.pdConsent) {
                val pdModel = state.pdConsent
                // Segment order is text 1, then optionally loyalty link 2 and plain text 5, then
                // the personal-data link 6. For example, with showLoyalty false the result is text
                // 1 followed directly by link 6.
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontFamily = fonts.Footnote1SemiBold.toFontFamily(),
                            fontSize = 13.sp,
                            color = textLinkColor,
                        ),
                    ) {
                        append(context.getString(R.string.lp_auth_pd_consent_1_omni))
                    }
                    if (pdModel.showLoyalty) {
                        // pushStringAnnotation tags everything appended until the matching pop().
                        // The pop after text 2 keeps text 5 from also being tagged "loyalty".
                        pushStringAnnotation(tag = "loyalty", annotation = pdModel.loyaltyUrl)
                        withStyle(
                            SpanStyle(
                                fontFamily = fonts.Footnote1SemiBold.toFontFamily(),
                                fontSize = 13.sp,
                                color = consentRichColor,
                            ),
                        ) {
                            append(context.getString(R.string.lp_auth_pd_consent_2_omni))
                        }
                        pop()
                        withStyle(
                            SpanStyle(
                                fontFamily = fonts.Footnote1SemiBold.toFontFamily(),
                                fontSize = 13.sp,
                                color = textLinkColor,
                            ),
                        ) {
                            append(context.getString(R.string.lp_auth_pd_consent_5_omni))
                        }
                    }
                    // The "pd" annotation carries processingUrl, but the click handler only reads
                    // the tag, not this URL.
                    pushStringAnnotation(tag = "pd", annotation = pdModel.processingUrl)
                    withStyle(
                        SpanStyle(
                            fontFamily = fonts.Footnote1SemiBold.toFontFamily(),
                            fontSize = 13.sp,
                            color = consentRichColor,
                        ),
                    ) {
                        append(context.getString(R.string.lp_auth_pd_consent_6_omni))
                    }
                    pop()
                }
            }
            // onClick receives a character offset. getStringAnnotations(position, position)
            // returns the annotations covering that offset, so taps on untagged text find nothing
            // and send no intent. Any tag other than "loyalty" maps to PersonalDataProcessing, and
            // "pd" is the only other tag built here.
            ClickableText(
                text = consentText,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
                    .testTag("PdConsentText"),
                onClick = { position ->
                    consentText
                        .getStringAnnotations(position, position)
                        .firstOrNull()
                        ?.let { range ->
                            onIntent(
                                if (range.tag == "loyalty") {
                                    AuthMethodSelectionIntent.LoyaltyProgram
                                } else {
                                    AuthMethodSelectionIntent.PersonalDataProcessing
                                },
                            )
                        }
                },
            )
        }
        // This checkbox follows the same rule as the marketing one: its checked value comes from
        // state.consentSelected and changes only through the intent.
        Checkboxes.Checkbox(
            modifier = Modifier.testTag("PdConsentCheckbox"),
            checked = state.consentSelected,
            onCheckedChange = { selected ->
                onIntent(AuthMethodSelectionIntent.ConsentSelected(selected))
            },
        )
    }
}

/**
 * Draws two weighted 1dp lines around the "or" label. Both lines have weight 1f, so they split the
 * leftover width equally, with 12dp gaps on each side of the label.
 */
@Composable
fun OrDivider() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("AuthMethodOrDivider"),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
        )
        Texts.Footnote1SemiBold(
            text = stringResource(R.string.lp_auth_or_divider),
            color = LocalAppColors.current.textSecondary,
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
        )
    }
}

/**
 * Enabled shows a transparent outlined button with a mainDisable-coloured border and primary text.
 * Disabled shows a filled mainDisable button with backgroundPrimary text. Both branches use the
 * same test tag, so tests find the button in either state.
 */
@Composable
fun PhoneNumberButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    if (enabled) {
        OutlinedButtonDrawing(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalAppDimens.current.buttonHeight)
                .border(
                    width = LocalAppDimens.current.secondaryButtonBorder,
                    color = LocalAppColors.current.mainDisable,
                    shape = LocalAppShapes.current.buttonShape,
                )
                .testTag("PhoneNumberButton"),
            enabled = true,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = LocalAppColors.current.mainPrimary,
            ),
            shape = LocalAppShapes.current.buttonShape,
        ) {
            Texts.Body2SemiBold(
                text = stringResource(R.string.lp_auth_phone_number_button),
                color = LocalAppColors.current.mainPrimary,
            )
        }
    } else {
        // Normal and disabled colours are set to the same values, so this branch looks identical
        // whatever state ButtonDrawing applies.
        ButtonDrawing(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalAppDimens.current.buttonHeight)
                .testTag("PhoneNumberButton"),
            enabled = false,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LocalAppColors.current.mainDisable,
                contentColor = LocalAppColors.current.backgroundPrimary,
                disabledBackgroundColor = LocalAppColors.current.mainDisable,
                disabledContentColor = LocalAppColors.current.backgroundPrimary,
            ),
            shape = LocalAppShapes.current.buttonShape,
        ) {
            Texts.Body2SemiBold(
                text = stringResource(R.string.lp_auth_phone_number_button),
                color = LocalAppColors.current.backgroundPrimary,
            )
        }
    }
}

/**
 * Takes the caller's modifier and appends full width and the theme button height. This lets
 * callers add tags or padding without overriding the size.
 */
@Composable
fun SocialProviderButton(
    modifier: Modifier,
    text: String,
    background: Color,
    backgroundDisabled: Color,
    contentDisabled: Color,
    @DrawableRes iconRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Enabled buttons draw their content in the theme's primary background colour.
    val contentColor = if (enabled) {
        LocalAppColors.current.backgroundPrimary
    } else {
        contentDisabled
    }
    // The disabled colours go into buttonColors unchanged, while contentColor has already been
    // chosen above from enabled.
    ButtonDrawing(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(LocalAppDimens.current.buttonHeight),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = background,
            contentColor = contentColor,
            disabledBackgroundColor = backgroundDisabled,
            disabledContentColor = contentDisabled,
        ),
        shape = LocalAppShapes.current.buttonShape,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, so contentDescription is null. A fixed 24dp icon plus the
            // 8dp spacer sits before the label.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Spacer(Modifier.width(8.dp))
            // The text uses the same contentColor that is passed to buttonColors, so the text
            // colour matches the enabled state.
            Texts.Body2SemiBold(
                text = text,
                color = contentColor,
            )
        }
    }
}

/**
 * These are colour constants for social provider buttons, written as ARGB literals with full
 * alpha.
 */
val VkIdButtonColor = Color(0xFF0077FF)
val VkIdButtonDisabledColor = Color(0xFF99BCFB)
/**
 * The Yandex disabled colours are black made translucent, at 0.06 alpha for the background and
 * 0.25 alpha for the content.
 */
val YandexIdButtonDisabledColor = Color.Black.copy(alpha = 0.06f)
val YandexIdButtonDisabledContentColor = Color.Black.copy(alpha = 0.25f)
