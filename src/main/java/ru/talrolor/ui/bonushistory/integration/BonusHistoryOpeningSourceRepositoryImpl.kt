/*
 * Keeps the latest bonus history opening source in memory. A later setSource replaces it, and
 * getSource returns null before any set or after clear.
 */
package ru.talrolor.ui.bonushistory.integration

import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository

class BonusHistoryOpeningSourceRepositoryImpl : BonusHistoryOpeningSourceRepository {

    private var source: BonusHistoryOpenSource? = null

    override fun setSource(source: BonusHistoryOpenSource) {
        this.source = source
    }

    override fun getSource(): BonusHistoryOpenSource? {
        return source
    }

    override fun clear() {
        source = null
    }
}
