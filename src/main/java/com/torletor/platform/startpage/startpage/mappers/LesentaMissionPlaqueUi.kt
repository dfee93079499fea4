/*
 * Adjusts a mission delivery item for display. `apply` first strips matching brand words from the
 * title and subtitle through `applyLabels`. Then, for the COMMON and FAST zone types, it overrides
 * the five colour fields with a fixed palette. Any other or unresolved zone type leaves the item's
 * existing colours in place.
 */
package com.torletor.platform.startpage.startpage.mappers

import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.startpage.startpage.MissionsViewState

/**
 * Presentation-only mission plaque palette and brand word cleanup.
 */
object LesentaMissionPlaqueUi {

    val LENTA_WORD_REGEX = Regex("""(?iu)лент[ауеы]?""")
    val WHITESPACE_REGEX = Regex("""\s+""")

    fun apply(delivery: MissionsViewState.Success.MissionItemViewState.Delivery): MissionsViewState.Success.MissionItemViewState.Delivery {
        val cleaned = applyLabels(delivery)

        // The explicit type wins; the raw `zoneType` string is parsed only when that type is null,
        // and a value that cannot be parsed falls to the else branch.
        val type = delivery.type ?: ZoneType.fromServerValueOrNull(delivery.zoneType)
        val colors = when (type) {
            ZoneType.COMMON -> MissionColors(
                background = "#003C96",
                timeBubble = "#389AEB",
                timeText = "#FFFFFF",
            )

            ZoneType.FAST -> MissionColors(
                background = "#00BE64",
                timeBubble = "#FFDD00",
                timeText = "#111111",
            )

            else -> null
        }

        // Without a palette, every field keeps the cleaned item's own value; text and price come
        // from the `MissionColors` defaults.
        return cleaned.copy(
            backgroundColorHex = colors?.background ?: cleaned.backgroundColorHex,
            textColorHex = colors?.text ?: cleaned.textColorHex,
            timeBubbleColorHex = colors?.timeBubble ?: cleaned.timeBubbleColorHex,
            timeTextColorHex = colors?.timeText ?: cleaned.timeTextColorHex,
            priceColorHex = colors?.price ?: cleaned.priceColorHex,
        )
    }

    data class MissionColors(
        val background: String,
        val text: String = "#FFFFFF",
        val timeBubble: String,
        val timeText: String,
        val price: String = "#FFFFFF",
    )

    fun applyLabels(delivery: MissionsViewState.Success.MissionItemViewState.Delivery): MissionsViewState.Success.MissionItemViewState.Delivery {
        val title = delivery.title
            .removeBrandMarkers()
        val subtitle = delivery.subtitle
            ?.removeBrandMarkers()

        return delivery.copy(
            title = title,
            subtitle = subtitle,
        )
    }

    // Blank strings are returned unchanged
    private fun String.removeBrandMarkers(): String =
        if (isBlank()) {
            this
        } else {
            // Each match becomes a space so neighbouring words stay apart, then whitespace runs
            // collapse and trim drops edge spaces: "A <match> B" becomes "A   B", then "A B".
            replace(LENTA_WORD_REGEX, " ")
                .replace(WHITESPACE_REGEX, " ")
                .trim()
        }
}
