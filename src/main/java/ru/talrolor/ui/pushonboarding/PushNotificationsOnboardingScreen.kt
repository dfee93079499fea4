/*
 * Builds the push-notification onboarding screen in Compose: a close button and divider at the
 * top, a scrolling middle with a header and a list of four benefit rows, and a settings hint and
 * an enable button fixed at the bottom. PushNotificationsOnboardingScreen wraps
 * PushNotificationsOnboardingContent, which applies the UI kit theme and places the smaller
 * composables in order. The two callbacks are only passed down to the close and enable buttons; no
 * state is held beyond remembered scroll position and text measurement. Colors, spacing and fonts
 * come from the LocalApp* composition locals, so every piece must be composed inside UIKitTheme.
 */
package ru.talrolor.ui.pushonboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.core.ui.components.BottomDivider
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp

/**
 * Sizes and spacings in dp, converted with .dp where used; the vertical paddings apply the same
 * value above and below, and BenefitsSectionRowWeight is used as the hint text's weight in
 * SettingsHintRow.
 */
private const val BenefitsActiveIconContainerSize = 30
private const val BenefitsPlainIconSize = 30
private const val BenefitsSectionSpacerHeight = 10
private const val BenefitsSectionTopPadding = 6
private const val BenefitsSectionBottomPadding = 8
private const val BenefitsSectionContentSpacing = 20
private const val BenefitsSectionRowWeight = 1f
private const val HeaderIllustrationTopPadding = 32

@Composable
fun PushNotificationsOnboardingContent(
    onEnablePush: () -> Unit,
    onClose: () -> Unit,
) {
    // UIKitTheme must enclose everything below, because the children read LocalAppColors,
    // LocalAppDimens and LocalAppFonts.
    UIKitTheme {
        DefaultApplicationBackground(modifier = Modifier) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CloseButton(
                    onClick = onClose,
                )
                BottomDivider()
                // weight(1f) gives this column a bounded height equal to the space left after the
                // top bar and the bottom hint and button. That bound is what lets verticalScroll
                // work and keeps the hint row and enable button pinned to the bottom instead of
                // scrolling away.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = LocalAppDimens.current.largeSpacing),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Header()
                    Spacer(
                        modifier = Modifier.height(BenefitsSectionSpacerHeight.dp),
                    )
                    BenefitsSection()
                }
                // Placed outside the scrolling column, so it stays visible however long the
                // benefits list is.
                SettingsHintRow(
                    modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                )
                EnablePushButton(
                    onClick = onEnablePush,
                )
            }
        }
    }
}

@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The start padding is applied before the test tag, so the tagged node includes the padded
    // area.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .padding(
                start = LocalAppDimens.current.smallSpacing,
            )
            .testTag("PushNotificationsOnboardingClose"),
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
        )
    }
}

@Composable
fun Header(modifier: Modifier = Modifier) {
    // BoxWithConstraints exposes the available width so the illustration can be sized from it in
    // the row below.
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Worked example: at maxWidth 360dp the illustration below is 360 − 150 = 210dp square
            // and the text column takes the width left over in the row.
            Column(Modifier.weight(1f)) {
                Title()
                Spacer(Modifier.height(LocalAppDimens.current.smallSpacing))
                Subtitle()
            }
            // The qualified receiver picks the outer BoxWithConstraints scope, since Row's scope
            // has no maxWidth.
            OnboardingIllustration(this@BoxWithConstraints.maxWidth - 150.dp)
        }
    }
}

@Composable
fun OnboardingIllustration(illustrationSize: Dp, modifier: Modifier = Modifier) {
    // Padding is applied before size, so the image keeps illustrationSize on each side and the
    // header row gets 32dp taller above it; the drawable comes from the platform palette container
    // rather than from R directly.
    Image(
        modifier = modifier
            .padding(top = HeaderIllustrationTopPadding.dp)
            .size(illustrationSize)
            .testTag("PushNotificationsOnboardingPickup"),
        painter = painterResource(PlatformPaletteContainer.get().drawables.pushNotificationsOnboarding),
        contentDescription = null,
    )
}

@Composable
fun Title(modifier: Modifier = Modifier) {
    // The brand string is fetched separately so it can be inserted into the title format and then
    // found again to be colored.
    val brandText = stringResource(
        R.string.push_notifications_onboarding_title_brand,
    )
    val titleText = stringResource(
        R.string.push_notifications_onboarding_title,
        brandText,
    )
    // indexOf finds the first occurrence only. If a translation's title does not contain the brand
    // text, start is -1 and the title is shown without any colored span.
    val start = titleText.indexOf(brandText)
    val title = if (start < 0) {
        AnnotatedString(titleText)
    } else {
        buildAnnotatedString {
            append(titleText)
            // Example: for a title "Get X news" with brand "X", start is 4 and the span covers 4
            // until 5, so only the brand is drawn in mainPrimary.
            addStyle(
                style = SpanStyle(
                    color = LocalAppColors.current.mainPrimary,
                ),
                start = start,
                end = start + brandText.length,
            )
        }
    }
    // maxLines = 2 caps the title height next to the illustration.
    Texts.H1Bold(
        text = title,
        modifier = modifier
            .testTag("PushNotificationsOnboardingTitle"),
        maxLines = 2,
    )
}

@Composable
fun Subtitle(modifier: Modifier = Modifier) {
    Texts.Footnote1Medium(
        text = stringResource(
            R.string.push_notifications_onboarding_subtitle,
        ),
        modifier = modifier
            .testTag("PushNotificationsOnboardingSubtitle"),
        maxLines = 4,
    )
}

@Composable
fun EnablePushButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // fillMaxWidth comes before padding, so the button spans the full width minus largeSpacing on
    // each side, with mediumSpacing above and below.
    Buttons.PrimaryButton(
        text = stringResource(
            R.string.push_notifications_onboarding_enable,
        ),
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.mediumSpacing,
            )
            .testTag("PushNotificationsOnboardingEnable"),
    )
}

@Composable
fun PushNotificationsOnboardingScreen(
    modifier: Modifier = Modifier,
    onEnablePush: () -> Unit,
    onClose: () -> Unit,
) {
    // The Box gives callers a place for their modifier, because PushNotificationsOnboardingContent
    // takes none.
    Box(modifier = modifier) {
        PushNotificationsOnboardingContent(
            onEnablePush = onEnablePush,
            onClose = onClose,
        )
    }
}

/**
 * Returns the textRes string with the first occurrence of the boldRes string drawn in the
 * FootnoteBold font. When the bold part is not found (start is -1), the plain string is returned
 * unstyled. It is composable because stringResource and LocalAppFonts are read during composition.
 */
@Composable
fun benefitText(
    textRes: Int,
    boldRes: Int,
): AnnotatedString {
    val source = stringResource(textRes)
    val boldText = stringResource(boldRes)
    val start = source.indexOf(boldText)
    if (start < 0) return AnnotatedString(source)

    return buildAnnotatedString {
        append(source)
        addStyle(
            style = SpanStyle(fontFamily = LocalAppFonts.current.FootnoteBold.toFontFamily()),
            start = start,
            end = start + boldText.length,
        )
    }
}

@Composable
fun BenefitsSection(modifier: Modifier = Modifier) {
    // The headline is centered by CenterHorizontally, while the inner benefits column overrides
    // alignment to Start.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Texts.Headline(
            text = stringResource(
                R.string.push_notifications_onboarding_benefits_title,
            ),
            modifier = Modifier
                .padding(
                    vertical = BenefitsSectionTopPadding.dp,
                )
                .testTag("PushNotificationsOnboardingBenefitsTitle"),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = BenefitsSectionBottomPadding.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(BenefitsSectionContentSpacing.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The list is built in composition rather than inside remember, because benefitText is
            // composable and resolves strings and fonts itself. List order is the top-to-bottom
            // display order.
            val benefits = listOf(
                BenefitViewState(
                    iconRes = R.drawable.lp_core_uikit_ic_delivery_man_white_24,
                    text = benefitText(
                        textRes = R.string.push_notifications_onboarding_benefit_order_status,
                        boldRes = R.string.push_notifications_onboarding_benefit_order_status_bold,
                    ),
                    iconTint = Color.Unspecified,
                ),
                BenefitViewState(
                    iconRes = R.drawable.lp_core_uikit_ic_affiliate_product_24,
                    text = benefitText(
                        textRes = R.string.push_notifications_onboarding_benefit_discounts,
                        boldRes = R.string.push_notifications_onboarding_benefit_discounts_bold,
                    ),
                ),
                BenefitViewState(
                    iconRes = R.drawable.push_notifications_onboarding_loyalty_letter,
                    text = benefitText(
                        textRes = R.string.push_notifications_onboarding_benefit_points,
                        boldRes = R.string.push_notifications_onboarding_benefit_points_bold,
                    ),
                ),
                BenefitViewState(
                    iconRes = R.drawable.lp_core_uikit_ic_notifications_on_24,
                    text = benefitText(
                        textRes = R.string.push_notifications_onboarding_benefit_cheaper,
                        boldRes = R.string.push_notifications_onboarding_benefit_cheaper_bold,
                    ),
                ),
            )

            // All rows share one test tag, so tests looking it up match four nodes.
            benefits.forEach { benefit ->
                BenefitRow(state = benefit)
            }
        }
    }
}

@Composable
internal fun BenefitRow(state: BenefitViewState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null iconTint falls back to textTertiary; the icon's size, tint and background flags
        // come straight from the view state.
        BenefitIcon(
            iconRes = state.iconRes,
            iconSize = state.iconSize,
            iconTint = state.iconTint ?: LocalAppColors.current.textTertiary,
            showCircleBackground = state.showCircleBackground,
            showRingBackground = state.showRingBackground,
        )
        Texts.FootnoteMedium(
            text = state.text,
            modifier = Modifier.testTag("PushNotificationsOnboardingBenefitText"),
        )
    }
}

/**
 * Picks one of three renderings: ring wins over circle if both flags are set, then circle, then a
 * plain image. Only the circle branch uses iconTint, and the plain branch also ignores iconSize,
 * always drawing at BenefitsPlainIconSize.
 */
@Composable
fun BenefitIcon(
    iconRes: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp,
    iconTint: Color,
    showCircleBackground: Boolean = false,
    showRingBackground: Boolean = false,
) {
    // Ring rendering: a 30dp mainPrimary disc with a 20dp backgroundPrimary disc stacked on top
    // leaves a visible ring (30 − 20) / 2 = 5dp wide, with the icon drawn in mainPrimary in the
    // center.
    if (showRingBackground) {
        Box(
            modifier = modifier.size(BenefitsActiveIconContainerSize.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = LocalAppColors.current.mainPrimary,
                        shape = CircleShape,
                    ),
            )
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = CircleShape,
                    ),
            )
            Icon(
                modifier = Modifier.size(iconSize),
                painter = painterResource(iconRes),
                tint = LocalAppColors.current.mainPrimary,
                contentDescription = null,
            )
        }
        // The early return keeps the circle and plain branches from also composing after the ring.
        return
    }

    if (showCircleBackground) {
        Box(
            modifier = modifier
                .size(BenefitsActiveIconContainerSize.dp)
                .background(
                    color = LocalAppColors.current.mainPrimary,
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                modifier = Modifier.size(iconSize),
                painter = painterResource(iconRes),
                tint = iconTint,
                contentDescription = null,
            )
        }
    } else {
        // Image applies no tint, so the drawable is shown with its own colors at 30dp.
        Image(
            modifier = modifier.size(BenefitsPlainIconSize.dp),
            painter = painterResource(iconRes),
            contentDescription = null,
        )
    }
}

@Composable
fun SettingsHintRow(modifier: Modifier = Modifier) {
    val hintPrefix = stringResource(
        R.string.push_notifications_onboarding_manage_hint_prefix,
    )
    val hintSuffix = stringResource(
        R.string.push_notifications_onboarding_manage_hint_suffix,
    )
    // This style is used only to measure the prefix; the line-break decision is as accurate as
    // this style matches what Texts.Footnote1Medium draws.
    val hintStyle = TextStyle(
        fontSize = 13.sp.nonScaledSp,
        fontFamily = LocalAppFonts.current.Footnote1Medium.toFontFamily(),
        letterSpacing = 0.2.sp,
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
            painter = painterResource(R.drawable.lp_core_uikit_info_32),
            contentDescription = null,
            tint = LocalAppColors.current.mainPrimary,
        )
        // The text's weight gives it the width left after the icon and the 6dp gap, and
        // BoxWithConstraints exposes that width in pixels for measuring.
        BoxWithConstraints(
            modifier = Modifier.weight(BenefitsSectionRowWeight),
        ) {
            val measurer = rememberTextMeasurer()
            val maxWidthPx = constraints.maxWidth
            // Keyed on both strings and the width, so the line-break choice is recomputed when the
            // locale or the available width changes, and reused otherwise.
            val hintText = remember(hintPrefix, hintSuffix, maxWidthPx) {
                // The suffix goes on its own line when the prefix fits on a single line.
                val isSingleLine = !measurer.measure(
                    text = AnnotatedString(hintPrefix),
                    style = hintStyle,
                    maxLines = 1,
                    constraints = Constraints(maxWidth = maxWidthPx),
                ).hasVisualOverflow
                // When the prefix already wraps, a plain space lets the suffix continue on the
                // same line as the prefix's last words.
                val separator = if (isSingleLine) "\n" else " "
                hintPrefix + separator + hintSuffix
            }
            Texts.Footnote1Medium(
                text = hintText,
                modifier = Modifier.testTag("PushNotificationsOnboardingHint"),
            )
        }
    }
}
