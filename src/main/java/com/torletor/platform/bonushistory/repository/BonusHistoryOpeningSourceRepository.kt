package com.torletor.platform.bonushistory.repository

import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource

interface BonusHistoryOpeningSourceRepository {
    /**
     * A var, so callers can overwrite the source at any time.
     */
    var source: BonusHistoryOpenSource
    fun clear()
}
