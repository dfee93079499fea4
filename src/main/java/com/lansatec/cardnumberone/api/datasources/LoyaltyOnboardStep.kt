package com.lansatec.cardnumberone.api.datasources

enum class LoyaltyOnboardStep {
    BARCODE,
    BONUS_HISTORY,
    STAMPS,
    CATEGORIES,
    PERSONAL_PROMO,
    SELECT_CATEGORIES;

    companion object {
        val PROFILE_SEQUENCES = listOf(SELECT_CATEGORIES, BONUS_HISTORY, STAMPS)
    }
}
