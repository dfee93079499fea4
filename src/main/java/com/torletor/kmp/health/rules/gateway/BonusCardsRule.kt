package com.torletor.kmp.health.rules.gateway

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

/**
 * Reports whether the bonus cards list is missing or empty,
 * or whether the body could not be parsed at all.
 */
internal val bonusCardsRule: HealthBodyRule =
    HealthBodyRule { bodyBytes ->
        val parsed =
            try {
                // Only SerializationException is caught; a body that fails decoding becomes null
                // and is reported as unreadable.
                JSON.decodeFromString<BonusCardsBody>(bodyBytes.decodeToString())
            } catch (e: SerializationException) {
                null
            }
        if (parsed == null) {
            mapOf("isBodyUnreadable" to true)
        } else {
            // Null and empty cards lists both count as empty.
            mapOf(
                "cardsIsEmpty" to parsed.cards.isNullOrEmpty(),
            )
        }
    }
