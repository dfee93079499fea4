package com.torletor.kmp.goals

import com.torletor.kmp.toggle.definition.StringToggle

/**
 * Тогглы фичи «Лента целей»: тексты «Условий» для наград.
 */
object GoalsToggles {
    /** Текст «Условия» для награды-промокода. */
    val rewardTermsPromocode = StringToggle(
        key = "goals_reward_terms_promocode",
        details = "MI-5978 текст «Условия» для награды-промокода в Ленте целей",
    )

    /** Текст «Условия» для награды-штрихкода. */
    val rewardTermsBarcode = StringToggle(
        key = "goals_reward_terms_barcode",
        details = "MI-5978 текст «Условия» для награды-штрихкода в Ленте целей",
    )

    /** Текст «Условия» для награды-баллов. */
    val rewardTermsBonus = StringToggle(
        key = "goals_reward_terms_bonus",
        details = "MI-5978 текст «Условия» для награды-баллов в Ленте целей",
    )
}
