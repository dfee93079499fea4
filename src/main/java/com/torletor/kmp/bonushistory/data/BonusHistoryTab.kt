package com.torletor.kmp.bonushistory.data

/**
 * Active tab for the Bonus History screen.
 *
 * [value] is the tab's positional value.
 */
enum class BonusHistoryTab(val value: Int) {
    /**
     * Values start at zero and follow declaration order.
     */
    BONUS(0),
    STAMPS(1),
    ;

    companion object
}
