/*
 * Describes the middle part of a cell as a closed set of immutable option classes, each carrying
 * only the text, flags, colors, badge data and click callbacks for one layout. Every variant
 * passes a test tag up to the base class: Title forwards its own, the Subtitled group forwards
 * testTagTitle, and the badge variants pass an empty string. The Subtitled branch gathers the
 * shared subtitle, label, badge and additional-info fields, so its three subclasses only add their
 * own title form and map their arguments onto it. Because the hierarchy is sealed, a when over it
 * can cover every variant without an else branch.
 */
package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class CellBodyCenter(val testTag: String) {
    class Title(
        val title: String,
        val titleDoubleLine: Boolean = false,
        val isObligatorily: Boolean = false,
        val idForUserX: String? = null,
        testTag: String = "",
        val withDivider: Boolean = false,
    ) : CellBodyCenter(testTag)

    /**
     * Holds the fields that every subtitled layout shares but no title, so each subclass supplies
     * its own as a String or AnnotatedString. Badge fields default to null, false or empty, so
     * only subclasses that pass them carry a badge.
     */
    sealed class Subtitled(
        val subtitle: String,
        val subtitleDoubleLine: Boolean,
        val titleDoubleLine: Boolean = false,
        val titleDoubleLineWithEllipsis: Boolean = false,
        val label: String? = null,
        val secondLabel: String? = null,
        val labelColor: Color? = null,
        val secondLabelColor: Color? = null,
        val labelsSpacing: Dp = 0.dp,
        val testTagTitle: String,
        val testTagSubtitle: String,
        val badgeText: String? = null,
        val badgeColor: Color? = null,
        val badgeTestTag: String = "",
        val onBadgeClick: ((String) -> Unit)? = null,
        val withArrowBadge: Boolean = false,
        val additionalInfo: String?,
        val additionalInfoShort: String? = null
    ) : CellBodyCenter(testTagTitle) {
        /**
         * Maps its arguments onto the base instead of passing them straight through.
         * subtitleMaxLines defaults to 2 when subtitleDoubleLine is true, else 1, and the base
         * subtitleDoubleLine is recomputed as subtitleMaxLines > 1, so subtitleMaxLines = 3 with
         * subtitleDoubleLine = false still gives true. titleMultiline defaults to titleDoubleLine
         * || !titleSingleLine, so titleSingleLine = false alone gives a multi-line title, and that
         * value, not titleDoubleLine, reaches the base. Badge fields are not forwarded and keep
         * their defaults.
         */
        class TitleWithSubtitle(
            val title: String,
            val isObligatorily: Boolean = false,
            val labelTextColor: Color? = null,
            val secondLabelTextColor: Color? = null,
            val newAddressDesign: Boolean = false,
            val showEmptyLabel: Boolean = false,
            testTagTitle: String = "",
            testTagSubtitle: String = "",
            titleDoubleLine: Boolean = false,
            titleDoubleLineWithEllipsis: Boolean = false,
            subtitle: String,
            subtitleDoubleLine: Boolean = false,
            label: String? = null,
            labelColor: Color? = null,
            secondLabel: String? = null,
            secondLabelColor: Color? = null,
            labelsSpacing: Dp = 0.dp,
            additionalInfo: String? = null,
            additionalInfoShort: String? = null,
            titleSingleLine: Boolean = true,
            titleMultiline: Boolean = titleDoubleLine || !titleSingleLine,
            val isSubtitleHighlighted: Boolean = false,
            val isSubtitleError: Boolean = false,
            useGbColors: Boolean = false,
            subtitleMaxLines: Int = if (subtitleDoubleLine) 2 else 1,
        ) : Subtitled(
            testTagTitle = testTagTitle,
            testTagSubtitle = testTagSubtitle,
            subtitle = subtitle,
            subtitleDoubleLine = subtitleMaxLines > 1,
            titleDoubleLine = titleMultiline,
            titleDoubleLineWithEllipsis = titleDoubleLineWithEllipsis,
            labelColor = labelColor,
            secondLabelColor = secondLabelColor,
            label = label,
            secondLabel = secondLabel,
            labelsSpacing = labelsSpacing,
            additionalInfo = additionalInfo,
            additionalInfoShort = additionalInfoShort
        )

        /**
         * Fixes the badge layout: both test tags and badgeTestTag are empty, title and subtitle
         * are single line, withArrowBadge is true and there is no additional info, so badge text,
         * color and click handler are the only badge inputs.
         */
        class TitleWithSubtitleWithHorizontalBadge(
            val title: String,
            subtitle: String,
            badgeText: String,
            badgeColor: Color?,
            onBadgeClick: (String) -> Unit
        ) : Subtitled(
            testTagTitle = "",
            testTagSubtitle = "",
            subtitle = subtitle,
            subtitleDoubleLine = false,
            titleDoubleLine = false,
            labelColor = null,
            secondLabelColor = null,
            badgeText = badgeText,
            badgeColor = badgeColor,
            badgeTestTag = "",
            onBadgeClick = onBadgeClick,
            withArrowBadge = true,
            additionalInfo = null
        )

        /**
         * Keeps the title as an AnnotatedString so its styled spans are preserved; every other
         * base field takes its default or a fixed empty or single-line value.
         */
        class AnnotatedTitleWithSubtitle(
            val annotatedTitle: AnnotatedString,
            subtitle: String,
        ) : Subtitled(
            subtitle = subtitle,
            subtitleDoubleLine = false,
            testTagTitle = "",
            testTagSubtitle = "",
            additionalInfo = null
        )
    }

    /**
     * Unlike the other badge variants, onBadgeClick here takes no argument.
     */
    class BadgeAboveTitle(
        val badgeText: String,
        val badgeColor: Color,
        val onBadgeClick: () -> Unit,
        val title: String
    ) : CellBodyCenter("") {
        /**
         * Both badge settings are constants for every instance, so callers cannot change the arrow
         * or the badge test tag.
         */
        val withArrowBadge = true
        val badgeTestTag = ""
    }

    /**
     * Same fixed badge settings as BadgeAboveTitle, but the click callback receives a String.
     */
    class TitleWithHorizontalBadge(
        val title: String,
        val badgeText: String,
        val badgeColor: Color,
        val onBadgeClick: (String) -> Unit
    ) : CellBodyCenter("") {
        val withArrowBadge = true
        val badgeTestTag = ""
    }

    /**
     * Adds a tooltip and an optional double-line title; unlike the other badge variants it defines
     * no withArrowBadge field.
     */
    class TitleWithBadge(
        val title: String,
        val titleDoubleLine: Boolean = false,
        val badgeText: String,
        val badgeColor: Color,
        val tooltip: String,
        val onBadgeClick: (String) -> Unit
    ) : CellBodyCenter("") {
        val badgeTestTag = ""
    }
}
