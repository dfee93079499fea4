/*
 * Builds the consent text with tappable links, picks the consent config for the active brand, and
 * works out link titles. resolveAuthConsent turns the raw toggle string into AuthConsentContent,
 * or null. AuthConsentLinkedText tags each link span's text with that span's index in block.spans,
 * and a tap maps the touched offset back to the span passed to onLinkClick. resolveTitle gives a
 * span's display title, falling back by link kind when its own title is blank.
 */
package com.torletor.platform.auth.consent

import android.content.Context
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.authconsent.AuthConsentBlock
import com.torletor.platform.toggle.authconsent.AuthConsentBrand
import com.torletor.platform.toggle.authconsent.AuthConsentConfigParser
import com.torletor.platform.toggle.authconsent.AuthConsentContent
import com.torletor.platform.toggle.authconsent.AuthConsentLinkKind
import com.torletor.platform.toggle.authconsent.AuthConsentLinkSpan
import com.torletor.uikit.resources.fonts
import java.util.Locale

@Composable
internal fun AuthConsentLinkedText(
    block: AuthConsentBlock,
    color: Color,
    linkColor: Color,
    onLinkClick: (AuthConsentLinkSpan) -> Unit,
    modifier: Modifier,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
) {
    // The string is rebuilt only when the block, colors or text metrics change; onLinkClick is not
    // a key because it is only read at click time.
    val annotated = remember(block, color, linkColor, lineHeight, letterSpacing) {
        buildAnnotatedString {
            val base = SpanStyle(
                color = color,
                fontSize = 13.sp,
                fontFamily = fonts.Footnote1SemiBold.toFontFamily(),
                letterSpacing = letterSpacing,
            )
            val link = base.copy(color = linkColor)

            fun AnnotatedString.Builder.plain(text: String) = withStyle(base) { append(text) }
            // The paragraph style is pushed before any text is appended, so the line height
            // applies from the first character.
            if (lineHeight != TextUnit.Unspecified) {
                pushStyle(ParagraphStyle(lineHeight = lineHeight))
            }

            // cursor marks where the last appended text ended, and the tail after the final link
            // is appended from it. Spans must be sorted and non-overlapping, or linked text can
            // appear twice. Example: text "Accept terms now" with span 7..12 gives plain "Accept
            // ", link "terms" and plain " now".
            var cursor = 0
            block.spans.forEachIndexed { index, span ->
                if (span.start > cursor) plain(block.text.substring(cursor, span.start))
                // The annotation stores the span's position in the list, which the click handler
                // turns back into the span. pop() closes only this annotation, because withStyle
                // pops its own style.
                pushStringAnnotation("auth_consent_link", index.toString())
                withStyle(link) { append(block.text.substring(span.start, span.end)) }
                pop()
                cursor = span.end
            }
            if (cursor < block.text.length) plain(block.text.substring(cursor))
        }
    }
    // A tap outside any link, or an annotation whose index has no span, matches nothing and calls
    // nothing.
    ClickableText(
        text = annotated,
        modifier = modifier,
        onClick = { offset ->
            annotated.getStringAnnotations(tag = "auth_consent_link", start = offset, end = offset)
                .firstOrNull()
                ?.item
                ?.toIntOrNull()
                ?.let(block.spans::getOrNull)
                ?.let(onLinkClick)
        },
    )
}

/**
 * Returns null when the application type has no consent brand, when the config is blank, or when
 * reading or parsing throws.
 */
internal fun resolveAuthConsent(
    repository: TogglesRepository,
    provider: BrandConfigProvider,
): AuthConsentContent? = try {
    val raw = repository.authConsentConfigRaw()
    val brand: AuthConsentBrand? = when (provider.activeApplicationType) {
        ApplicationType.LENTA -> AuthConsentBrand.LENTA
        ApplicationType.MONETKA -> AuthConsentBrand.MONETKA
        ApplicationType.ULYBKA_RADUGI -> AuthConsentBrand.ULYBKA_RADUGI
        ApplicationType.REMI -> AuthConsentBrand.REMI
        else -> null
    }
    if (brand == null || raw.isBlank()) null else {
        runCatching {
            AuthConsentConfigParser.resolveOrThrow(
                raw = raw,
                brand = brand,
                debugHosts = AuthConsentConfigParser.DEFAULT_ALLOWED_HOSTS,
            )
        }.getOrNull()
    }
} catch (e: Throwable) { null }

/**
 * Uses the span's own title unless it is blank.
 */
internal fun AuthConsentLinkSpan.resolveTitle(block: AuthConsentBlock, context: Context, stringRes: Int): String =
    title.ifBlank {
        when (kind) {
            AuthConsentLinkKind.LOYALTY_PROGRAM, AuthConsentLinkKind.LOYALTY_PROGRAM_DESCRIPTION ->
                context.getString(R.string.lp_auth_pd_consent_2_omni).replaceFirstChar { it.titlecase(Locale.getDefault()) }
            AuthConsentLinkKind.PERSONAL_DATA_PROCESSING, AuthConsentLinkKind.PERSONAL_DATA_PROCESSING_DESCRIPTION ->
                context.getString(stringRes)
            // Marketing links fall back to the linked words themselves.
            AuthConsentLinkKind.MARKETING, AuthConsentLinkKind.ADVERTISING_MAILING_SUBSCRIBE -> block.text.substring(start, end)
        }
    }
