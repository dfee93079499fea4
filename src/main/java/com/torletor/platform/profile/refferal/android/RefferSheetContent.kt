/*
 * Builds the bottom-sheet content for a referral promocode and turns the user's taps into intents
 * sent to the AuthorizedViewModel. RefferalSheetContent lays out a scrollable column: a grab bar,
 * a TitleRow with a close icon, a placeholder image, a title, a RefferalDescription and the bonus
 * text, then three action buttons. The back gesture, the close icon, tapping the highlighted code
 * and the about and copy buttons all send CloseOldReferral. About and copy, and the tap on the
 * code, send it before their own intent. Sharing sends only SharePromocode, so that button alone
 * leaves the close to whatever handles the share.
 */
package com.torletor.platform.profile.refferal.android

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.refferal.RefferalPromocode
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.profile.authorized.AuthorizedViewModel
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.IconButtonUiKit
import com.torletor.uikit.components.Texts

@Composable
fun RefferalSheetContent(
    promocode: RefferalPromocode,
    model: AuthorizedViewModel
) {
    UIKitTheme(false) {
        Surface(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            color = LocalAppColors.current.backgroundPrimary
        ) {
            // While this sheet is composed, a system back press is turned into the same close
            // intent as the close icon, instead of the default back navigation.
            BackHandler(onBack = { model.accept(AuthorizedIntent.CloseOldReferral) })
            Column(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
                Image(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                    contentDescription = null,
                    colorFilter = BlendModeColorFilter(
                        color = LocalAppColors.current.mainDisable,
                        blendMode = BlendMode.SrcIn
                    ),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.height(22.dp))
                TitleRow(
                    onClose = { model.accept(AuthorizedIntent.CloseOldReferral) }
                )
                Spacer(Modifier.height(8.dp))
                // The placeholder illustration comes from the platform palette rather than from R,
                // so it can differ from palette to palette while the layout stays the same.
                val drawables = PlatformPaletteContainer.get().drawables
                Image(
                    painter = painterResource(id = drawables.refferalPlaceholder),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.height(24.dp))
                Texts.H3Bold(
                    stringResource(id = R.string.lp_profile_share_refferal),
                    Modifier
                        .fillMaxWidth()
                        .testTag("RefferTitleText")
                )

                Spacer(Modifier.height(10.dp))

                RefferalDescription(promocode, model)

                Spacer(Modifier.height(10.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = LocalAppColors.current.backgroundSecondary,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Texts.FootnoteMedium(
                        text = promocode.bonusDescription ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("RefferBonusDescriptionText"),
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(Modifier.height(40.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    IconButtonUiKit(
                        iconRes = R.drawable.lp_core_uikit_ic_help_stroke_24,
                        text = stringResource(id = R.string.lp_profile_refferal_about),
                        modifier = Modifier.testTag("RefferMoreDetailsButton"),
                        size = 32.dp,
                        onClick = {
                            model.accept(AuthorizedIntent.CloseOldReferral)
                            model.accept(AuthorizedIntent.AboutPromocode)
                        }
                    )
                    IconButtonUiKit(
                        iconRes = R.drawable.lp_core_uikit_ic_copy_24,
                        text = stringResource(id = R.string.lp_profile_refferal_copy),
                        modifier = Modifier.testTag("RefferCopyButton"),
                        size = 32.dp,
                        onClick = {
                            model.accept(AuthorizedIntent.CloseOldReferral)
                            model.accept(AuthorizedIntent.CopyPromocode(promocode.promocode))
                        }
                    )
                    IconButtonUiKit(
                        iconRes = R.drawable.lp_core_uikit_ic_share_24,
                        text = stringResource(id = R.string.lp_profile_refferal_share),
                        modifier = Modifier.testTag("RefferShareButton"),
                        size = 32.dp,
                        onClick = {
                            model.accept(AuthorizedIntent.SharePromocode(promocode.promocode))
                        }
                    )
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

@Composable
fun RefferalDescription(
    promocode: RefferalPromocode,
    model: AuthorizedViewModel
) {
    // Builds one string, "description code", in which only the code part is bold, tinted
    // mainPrimary and tagged "promocode", so taps can be told apart by character offset.
    val text = buildAnnotatedString {
        withStyle(SpanStyle(fontSize = 16.sp)) {
            // The trailing space separates the description from the code. Without it the two would
            // run together.
            append("${promocode.description} ")
        }
        // The annotation stays open up to the end of the text, covering the promocode
        pushStringAnnotation(tag = "promocode", annotation = promocode.promocode)
        withStyle(
            SpanStyle(
                color = LocalAppColors.current.mainPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyBold.toFontFamily()
            )
        ) { append(promocode.promocode) }
    }
    ClickableText(
        text = text,
        modifier = Modifier.testTag("RefferDescriptionText"),
        onClick = { offset ->
            text.getStringAnnotations(
                tag = "promocode", start = offset,
                end = offset
            )
                .firstOrNull()?.let {
                    // The annotation's stored value is not read. The code sent is taken straight
                    // from promocode, after the close intent, matching the Copy button.
                    model.accept(AuthorizedIntent.CloseOldReferral)
                    model.accept(AuthorizedIntent.CopyPromocode(promocode.promocode))
                }
        }
    )
}

@Composable
fun TitleRow(onClose: () -> Unit) {
    // A full-width row holding only the close icon at its start edge, with a fixed gap after it.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = stringResource(id = R.string.lp_core_uikit_a11y_close_button),
            modifier = Modifier
                .clip(CircleShape)
                .clickable { onClose() }
                .testTag("RefferBackArrowButton"),
            tint = LocalAppColors.current.mainPrimary
        )
        // Adds a fixed 24 dp gap after the icon. With Start arrangement, it does not centre
        // anything.
        Spacer(Modifier.size(24.dp))
    }
}
