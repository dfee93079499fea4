package com.torletor.kmp.loyalty.bonushistory.data

import java.util.ArrayList

/**
 * страница истории для операций с «Баллами»/«Печатями»
 * @param operations список операций
 * @param totalCount все итоговые операции
 */
data class LoyaltyHistoryPage(
    val operations: ArrayList<LoyaltyOperation>,
    val totalCount: Int,
)
