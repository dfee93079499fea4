/*
 * Holds a decoded bonus-cards body, and bonusCardsRule reports absent (null) cards the same as an
 * empty list.
 */
package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

@Serializable
internal class BonusCardsBody(val cards: List<Counted>? = null)
