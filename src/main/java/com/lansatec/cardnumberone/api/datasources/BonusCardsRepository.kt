/*
 * Declares a suspending load of bonus cards, returning either the cards or a network error.
 */
package com.lansatec.cardnumberone.api.datasources

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.netcliententity.NetworkResult

interface BonusCardsRepository {
    suspend fun getBonusCards(): NetworkResult<BonusCards, BaseNetworkError>
}
