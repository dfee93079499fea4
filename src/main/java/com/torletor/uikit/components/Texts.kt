package com.torletor.uikit.components

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.Theme

object Texts {

    @Composable
    internal fun SupportedText(
        text: CharSequence, font: Font, modifier: Modifier, color: Color, style: TextStyle, overflow: TextOverflow, maxLines: Int,
        textAlign: TextAlign?, minLines: Int, fontSize: TextUnit, lineHeight: TextUnit, onTextLayout: (TextLayoutResult) -> Unit,
        onUrlClick: (String) -> Unit, textDecoration: TextDecoration? = null,
    ) {
        val annotated = when (text) {
            is AnnotatedString -> text
            is HtmlString -> AnnotatedString.fromHtml(text.text, linkInteractionListener = TextsLambda26(onUrlClick))
            else -> AnnotatedString(text.toString())
        }
        Text(
            text = annotated, modifier = modifier, color = color, fontSize = fontSize, fontFamily = FontFamily(font),
            textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
            maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
        )
    }

    @Composable
    fun H0Medium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 32.sp, lineHeight: TextUnit = 38.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.H0Medium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun H0Bold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 32.sp, lineHeight: TextUnit = 38.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.H0Bold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun H1Bold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 28.sp, lineHeight: TextUnit = 34.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.H1Bold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun H2Medium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 24.sp, lineHeight: TextUnit = 30.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.H1Medium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun H3Medium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 20.sp, lineHeight: TextUnit = 24.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.H3Medium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun H3SemiBold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 20.sp, lineHeight: TextUnit = 24.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.H3SemiBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun H3Bold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 20.sp, lineHeight: TextUnit = 24.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.H3Bold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Headline(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 18.sp, lineHeight: TextUnit = 22.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Headline, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun BodyMedium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodyMedium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun BodySemiBold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodySemiBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun BodyBold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodyBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun FootnoteMedium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 14.sp, lineHeight: TextUnit = 18.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.FootnoteMedium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun FootnoteSemiBold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 14.sp, lineHeight: TextUnit = 18.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
        lines: Int = maxLines,
    ) = SupportedText(
        text, Theme.fonts.FootnoteSemiBold, modifier, color, style, overflow, lines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun FootnoteBold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 14.sp, lineHeight: TextUnit = 18.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.FootnoteBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Footnote1Medium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 13.sp, lineHeight: TextUnit = 16.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
        width: Dp? = null,
    ) = SupportedText(
        text, Theme.fonts.Footnote1Medium, if (width != null) modifier.width(width) else modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Footnote1SemiBold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 13.sp, lineHeight: TextUnit = 16.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Footnote1SemiBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Footnote1Bold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 13.sp, lineHeight: TextUnit = 16.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Footnote1Bold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun CaptionMedium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 12.sp, lineHeight: TextUnit = 16.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.CaptionMedium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun CaptionBold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 12.sp, lineHeight: TextUnit = 16.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.CaptionBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Caption1Medium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 11.sp, lineHeight: TextUnit = 14.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Caption1Medium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Caption1Bold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 11.sp, lineHeight: TextUnit = 14.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Caption1Bold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Caption1MediumStrikethrough(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 11.sp, lineHeight: TextUnit = 14.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Caption1MediumStrikethrough, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick, TextDecoration.LineThrough
    )

    @Composable
    fun BodyMediumWithFontSize(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodyMedium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Body1Medium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodyMedium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun ButtonMedium(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodyMedium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Body2SemiBold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodySemiBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Button(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodySemiBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun SubHeading1Bold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 16.sp, lineHeight: TextUnit = 20.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.BodyBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Headline_1(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 18.sp, lineHeight: TextUnit = 22.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Headline, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun HeadlineSmall(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 18.sp, lineHeight: TextUnit = 22.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Headline, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Header2Bold(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 28.sp, lineHeight: TextUnit = 34.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.H1Bold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun FootnoteRegular(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 14.sp, lineHeight: TextUnit = 18.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.FootnoteMedium, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )

    @Composable
    fun Footnote1SemiBoldAnnotated(
        text: CharSequence = "", modifier: Modifier = Modifier, color: Color = LocalAppColors.current.textPrimary, style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign? = null, minLines: Int = 1,
        fontSize: TextUnit = 13.sp, lineHeight: TextUnit = 16.sp, onTextLayout: (TextLayoutResult) -> Unit = {}, onUrlClick: (String) -> Unit = {},
    ) = SupportedText(
        text, Theme.fonts.Footnote1SemiBold, modifier, color, style, overflow, maxLines, textAlign, minLines, fontSize, lineHeight,
        onTextLayout, onUrlClick
    )
}
