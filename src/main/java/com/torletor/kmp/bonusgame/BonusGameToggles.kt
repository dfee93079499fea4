/*
 * Declares the bonus-game toggles in one singleton. There are two control-group toggles, a JSON
 * toggle that decodes category labels, a variant toggle over OnlineCategoriesVariant, and two
 * string toggles. The labels switch and the labels payload use separate keys, so they are
 * configured independently.
 */
package com.torletor.kmp.bonusgame

import com.torletor.kmp.toggle.definition.ControlGroupToggle
import com.torletor.kmp.toggle.definition.JsonToggle
import com.torletor.kmp.toggle.definition.StringToggle
import com.torletor.kmp.toggle.definition.VariantToggle
import kotlinx.serialization.builtins.ListSerializer

object BonusGameToggles {

    val categoryLabelsEnabled: ControlGroupToggle =
        ControlGroupToggle(
            key = "exp_loyalty_categories_labels",
            description = "Показ лейблов у категорий лояльности",
        )

    /**
     * Decodes the remote value as a JSON array of BonusGameCategoryLabel objects, with an empty
     * list as fallback. A field missing from an element, for example an element with only id and
     * text, decodes with color set to "".
     */
    val categoryLabels: JsonToggle<List<BonusGameCategoryLabel>> =
        JsonToggle(
            key = "loyalty_categories_labels",
            serializer = ListSerializer(BonusGameCategoryLabel.serializer()),
            fallback = emptyList(),
            details = "Лейблы категорий лояльности: JSON-массив id, text, color",
        )

    /**
     * "default" and "control" both resolve to DEFAULT, which also matches the fallback. Only
     * test_a, test_b and test_c give distinct variants.
     */
    val onlineCategories: VariantToggle<OnlineCategoriesVariant> =
        VariantToggle(
            key = "exp_online_categories",
            variants = mapOf(
                "default" to OnlineCategoriesVariant.DEFAULT,
                "control" to OnlineCategoriesVariant.DEFAULT,
                "test_a" to OnlineCategoriesVariant.TEST_A,
                "test_b" to OnlineCategoriesVariant.TEST_B,
                "test_c" to OnlineCategoriesVariant.TEST_C,
            ),
            fallback = OnlineCategoriesVariant.DEFAULT,
            details = "Вид туториала на выборе категорий: не default — иконка в апбаре",
        )

    val subscriptionEntryCategories: ControlGroupToggle =
        ControlGroupToggle(
            key = "exp_subscription_entry_categories",
            description = "Точка входа в подписку на выборе категорий",
        )

    /**
     * This key differs from cashbackCategoriesLink's key only by the "exp_" prefix. Swapping the
     * two would read the link where the entry value is expected.
     */
    val cashbackCategoriesEntry: StringToggle =
        StringToggle(
            key = "exp_subscription_entry_cashback_categories",
            details = "Точка входа в подписку на кешбэке за категории: test или HTTPS",
        )

    /**
     * Unlike the other toggles here, this one and cashbackCategoriesEntry take no fallback
     * argument.
     */
    val cashbackCategoriesLink: StringToggle =
        StringToggle(
            key = "subscription_entry_cashback_categories",
            details = "Ссылка кнопки подписки на кешбэке за категории",
        )
}
