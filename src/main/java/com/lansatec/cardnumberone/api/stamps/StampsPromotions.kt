/*
 * Plain data holders for a stamps promotion payload: StampsPromotions nests Rule, Course,
 * Promotion, StampsInfo and Image records. Nothing here does more than the equality, copy and
 * toString a data class provides. Several fields are nullable, so readers must handle absent
 * values.
 */
package com.lansatec.cardnumberone.api.stamps

import com.torletor.platform.goods.entity.Goods

/**
 * stamps may be null, and the list fields are mutable ArrayLists, so copies made with copy() share
 * the same list instances.
 */
data class StampsPromotions(
    val rulesHeader: String,
    val rules: ArrayList<Rule>,
    val stampsCourse: Course,
    val stampsActionList: ArrayList<Promotion>,
    val stamps: StampsInfo?
) {
    data class Rule(
        val title: String?,
        val description: String?,
        val image: String?
    )

    data class Course(
        val hypermarket: Int,
        val supermarket: Int,
        val allMarket: Int
    )

    /**
     * Hyper and Super fields come in parallel pairs, and nothing here keeps each flag consistent
     * with its Goods list.
     */
    data class Promotion(
        val promotionName: String,
        val availableInHyper: Boolean,
        val availableInSuper: Boolean,
        val stampsActionId: String,
        val relatedSkuInHyper: ArrayList<Goods>,
        val relatedSkuInSuper: ArrayList<Goods>,
        val validityStartDate: String?,
        val validityEndDate: String?,
        val image: Image?
    )

    data class StampsInfo(
        val points: Int,
        val dailyLimit: Int,
        val totalLimit: Int,
        val expiredDate: String?
    )

    /**
     * Every size variant is nullable, so a caller must pick one that is present.
     */
    data class Image(
        val thumbnail: String?,
        val medium: String?,
        val fullSize: String?,
        val mediumLossy: String?
    )
}
