/*
 * Lists the possible subtitles shown under the bonus balance. BonusSubtitleRules picks one of
 * these, and only Expiring and PayUpToPercent carry data.
 */
package com.torletor.platform.loyalty.balance

import java.time.OffsetDateTime

sealed interface BonusSubtitle {
    data object ZeroBalance : BonusSubtitle
    data class PayUpToPercent(val percent: Int) : BonusSubtitle
    data class Expiring(val pointsToExpire: Float, val expirationDate: OffsetDateTime) :
        BonusSubtitle
    data object StampsExpiring : BonusSubtitle
    data object BonusGameAvailable : BonusSubtitle
    data object None: BonusSubtitle
}
