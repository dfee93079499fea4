package com.torletor.uikit.resources

import androidx.compose.ui.text.font.ResourceFont

/**
 * Holds one font per text style. A ResourceFont has only a font file and a weight, so each
 * Strikethrough entry cannot differ from its plain partner here.
 */
data class Fonts(
    val H0Medium: ResourceFont,
    val H0Bold: ResourceFont,
    val H1Medium: ResourceFont,
    val H1SemiBold: ResourceFont,
    val H1Bold: ResourceFont,
    val H1BoldStrikethrough: ResourceFont,
    val H3Medium: ResourceFont,
    val H3SemiBold: ResourceFont,
    val H3Bold: ResourceFont,
    val Headline: ResourceFont,
    val BodyMedium: ResourceFont,
    val BodySemiBold: ResourceFont,
    val BodyBold: ResourceFont,
    val BodyBoldStrikethrough: ResourceFont,
    val FootnoteMedium: ResourceFont,
    val FootnoteSemiBold: ResourceFont,
    val FootnoteBold: ResourceFont,
    val Footnote1Medium: ResourceFont,
    val Footnote1SemiBold: ResourceFont,
    val Footnote1Bold: ResourceFont,
    val CaptionMedium: ResourceFont,
    val CaptionBold: ResourceFont,
    val Caption1Medium: ResourceFont,
    val Caption1Bold: ResourceFont,
    val Caption1MediumStrikethrough: ResourceFont,
)
