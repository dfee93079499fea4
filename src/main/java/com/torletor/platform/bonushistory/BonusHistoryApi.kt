/*
 * Exposes the bonus-history component factory through the shared Component registry that the
 * fragment queries.
 */
package com.torletor.platform.bonushistory

import com.lansatec.feature.api.Component

interface BonusHistoryApi : Component {
    val bonusHistoryFactory: BonusHistoryComponent.Factory
}
