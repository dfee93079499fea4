/*
 * Immutable state for bonus cards: fetched data, a saved card list, and separate internal and
 * external errors. Every field must be passed at construction, since none has a default. hashCode
 * and toString are written by hand, while equals stays the generated one over the eight
 * constructor fields.
 */
package com.lansatec.cardnumberone.substates

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.BonusCards

data class BonusCardsState(
    val isFirstTimeLoading: Boolean,
    val needIndication: Boolean,
    val isLoading: Boolean,
    val requestIsProgress: Boolean,
    val fetchedBonusCards: BonusCards?,
    val savedBonusCards: List<BonusCards.Card>?,
    val errors: BonusCardsErrors,
    val badgeWasShown: Boolean
) {

    /**
     * Fields are combined in declaration order with the usual 31 multiplier, and nulls count as 0.
     * The added term is constant, so states that equals treats as equal still get equal hashes.
     */
    override fun hashCode(): Int {
        var result = isFirstTimeLoading.hashCode()
        result = 31 * result + needIndication.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + requestIsProgress.hashCode()
        result = 31 * result + (fetchedBonusCards?.hashCode() ?: 0)
        result = 31 * result + (savedBonusCards?.hashCode() ?: 0)
        result = 31 * result + errors.hashCode()
        // showOnboardBarcode is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + badgeWasShown.hashCode()
        return result
    }

    /**
     * Follows the generated format but also prints showOnboardBarcode=false, which is not a
     * property of this class.
     */
    override fun toString(): String {
        return "BonusCardsState(isFirstTimeLoading=$isFirstTimeLoading, " +
            "needIndication=$needIndication, " +
            "isLoading=$isLoading, " +
            "requestIsProgress=$requestIsProgress, " +
            "fetchedBonusCards=$fetchedBonusCards, " +
            "savedBonusCards=$savedBonusCards, " +
            "errors=$errors, showOnboardBarcode=false, badgeWasShown=$badgeWasShown)"
    }

    /**
     * Holds two independent nullable errors. Equality compares both, so states that differ only in
     * which slot holds an error are not equal.
     */
    data class BonusCardsErrors(
        val internalError: BaseNetworkError?,
        val externalError: BaseNetworkError?
    )
}
