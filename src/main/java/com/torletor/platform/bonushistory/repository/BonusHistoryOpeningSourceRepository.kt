/*
 * Declares storage for one optional opening source that can be set, read back (null when absent)
 * and cleared.
 */
package com.torletor.platform.bonushistory.repository

import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource

interface BonusHistoryOpeningSourceRepository {
    fun setSource(source: BonusHistoryOpenSource)
    fun getSource(): BonusHistoryOpenSource?
    fun clear()
}
