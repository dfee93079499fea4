/*
 * Builds the single internal Fonts instance from three R.font resources. Each Medium role uses
 * gilroy_medium with FontWeight.Normal, each SemiBold role uses gilroy_semi_bold with SemiBold,
 * and each Bold role plus Headline uses gilroy_bold with Bold. JvmName makes the JVM facade class
 * FontsKt.
 */
@file:JvmName("FontsKt")

package com.torletor.uikit.resources

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import com.icemobile.lenta.prod.R

/**
 * Arguments are passed by name, so their order need not match the Fonts constructor. A Font
 * carries no text decoration, so each Strikethrough entry has the same resource and weight as its
 * plain twin; for example, BodyBoldStrikethrough matches BodyBold.
 */
internal val fonts = Fonts(
    H0Medium = Font(R.font.gilroy_medium, FontWeight.Normal),
    H0Bold = Font(R.font.gilroy_bold, FontWeight.Bold),
    H1Medium = Font(R.font.gilroy_medium, FontWeight.Normal),
    H1SemiBold = Font(R.font.gilroy_semi_bold, FontWeight.SemiBold),
    H1Bold = Font(R.font.gilroy_bold, FontWeight.Bold),
    H1BoldStrikethrough = Font(R.font.gilroy_bold, FontWeight.Bold),
    H3Medium = Font(R.font.gilroy_medium, FontWeight.Normal),
    H3SemiBold = Font(R.font.gilroy_semi_bold, FontWeight.SemiBold),
    H3Bold = Font(R.font.gilroy_bold, FontWeight.Bold),
    Headline = Font(R.font.gilroy_bold, FontWeight.Bold),
    BodyMedium = Font(R.font.gilroy_medium, FontWeight.Normal),
    BodySemiBold = Font(R.font.gilroy_semi_bold, FontWeight.SemiBold),
    BodyBold = Font(R.font.gilroy_bold, FontWeight.Bold),
    BodyBoldStrikethrough = Font(R.font.gilroy_bold, FontWeight.Bold),
    FootnoteMedium = Font(R.font.gilroy_medium, FontWeight.Normal),
    FootnoteSemiBold = Font(R.font.gilroy_semi_bold, FontWeight.SemiBold),
    FootnoteBold = Font(R.font.gilroy_bold, FontWeight.Bold),
    Footnote1Medium = Font(R.font.gilroy_medium, FontWeight.Normal),
    Footnote1SemiBold = Font(R.font.gilroy_semi_bold, FontWeight.SemiBold),
    Footnote1Bold = Font(R.font.gilroy_bold, FontWeight.Bold),
    CaptionMedium = Font(R.font.gilroy_medium, FontWeight.Normal),
    CaptionBold = Font(R.font.gilroy_bold, FontWeight.Bold),
    Caption1Medium = Font(R.font.gilroy_medium, FontWeight.Normal),
    Caption1Bold = Font(R.font.gilroy_bold, FontWeight.Bold),
    Caption1MediumStrikethrough = Font(R.font.gilroy_medium, FontWeight.Normal)
)
