/*
 * Defines the typography roster as one Font per role: heading levels H0, H1 and H3, Headline,
 * Body, Footnote, Footnote1, Caption and Caption1, each in weight variants, plus three
 * Strikethrough roles. The internal fonts value fills it by name.
 */
package com.torletor.uikit.resources

import androidx.compose.ui.text.font.Font

data class Fonts(
    val H0Medium: Font,
    val H0Bold: Font,
    val H1Medium: Font,
    val H1SemiBold: Font,
    val H1Bold: Font,
    val H1BoldStrikethrough: Font,
    val H3Medium: Font,
    val H3SemiBold: Font,
    val H3Bold: Font,
    val Headline: Font,
    val BodyMedium: Font,
    val BodySemiBold: Font,
    val BodyBold: Font,
    val BodyBoldStrikethrough: Font,
    val FootnoteMedium: Font,
    val FootnoteSemiBold: Font,
    val FootnoteBold: Font,
    val Footnote1Medium: Font,
    val Footnote1SemiBold: Font,
    val Footnote1Bold: Font,
    val CaptionMedium: Font,
    val CaptionBold: Font,
    val Caption1Medium: Font,
    val Caption1Bold: Font,
    val Caption1MediumStrikethrough: Font,
)
