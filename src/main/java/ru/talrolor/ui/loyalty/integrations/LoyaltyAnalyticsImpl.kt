/*
 * Turns user actions on the loyalty screens into named analytics events sent through the injected
 * CoreAnalytics. Each method picks an event name and builds a small map of string parameters
 * inside the block passed to logEvent. Enum arguments become parameter values in one of two ways:
 * through explicit when mappings, or by lowercasing the enum constant's name. Category lists are
 * first joined into one pipe-separated string. The class keeps no state besides the analytics
 * reference, so its methods can be called in any order; most event and key strings live in the
 * companion object.
 */
package ru.talrolor.ui.loyalty.integrations

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics
import com.torletor.platform.loyalty.analytics.additional.AchievementsOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.AchievementsSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import com.torletor.platform.loyalty.analytics.additional.LoyaltyNavToTutorialSource
import com.torletor.platform.loyalty.analytics.additional.TutorialOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.TutorialSource

/**
 * Delegates to analytics, its only field; no method reads or changes anything else on the
 * instance.
 */
internal class LoyaltyAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : LoyaltyAnalytics {
    /**
     * The when has no else branch, so adding a TutorialOpenScreenSource constant fails to compile
     * until it is mapped here; ACHIEVMENTS is reported as the "loyalty_detail" screen.
     */
    override fun showTutorial(source: TutorialOpenScreenSource) {
        analytics.logEvent(eventName = "loyalty_tutorial_shown") {
            val sourceValue = when (source) {
                TutorialOpenScreenSource.ACHIEVMENTS -> "loyalty_detail"
                TutorialOpenScreenSource.CATEGORIES -> "categories_selection"
            }
            putAll(mapOf("source" to sourceValue))
        }
    }

    /**
     * Reports which control closed the tutorial under the key "close_type" rather than "source";
     * like showTutorial, the when must cover every constant.
     */
    override fun closeTutorial(source: TutorialSource) {
        analytics.logEvent(eventName = "loyalty_tutorial_close") {
            val closeType = when (source) {
                TutorialSource.CLOSE_BUTTON -> "close_button"
                TutorialSource.BUTTON -> "button"
            }
            putAll(mapOf("close_type" to closeType))
        }
    }

    /**
     * One press produces two events, the tutorial one first and then the loyalty one, so both
     * event streams count it.
     */
    override fun faqPressed() {
        analytics.logEvent(eventName = "loyalty_tutorial_faq_pressed")
        analytics.logEvent(eventName = "loyalty_faq_pressed")
    }

    /**
     * The event name depends on the source. ACHIEVMENTS logs "loyalty_tutorial_pressed"
     * with source "loyalty_detail". CATEGORIES logs "tutorial_pressed" with source
     * "categories_selection".
     */
    override fun tutorialPressed(source: LoyaltyNavToTutorialSource) {
        when (source) {
            LoyaltyNavToTutorialSource.ACHIEVMENTS -> {
                analytics.logEvent(eventName = "loyalty_tutorial_pressed") {
                    val navToTutorialSource = when (source) {
                        LoyaltyNavToTutorialSource.ACHIEVMENTS -> "loyalty_detail"
                        LoyaltyNavToTutorialSource.CATEGORIES -> "categories_selection"
                    }
                    putAll(mapOf("source" to navToTutorialSource))
                }
            }

            LoyaltyNavToTutorialSource.CATEGORIES -> {
                analytics.logEvent(eventName = "tutorial_pressed") {
                    val navToTutorialSource = when (source) {
                        LoyaltyNavToTutorialSource.ACHIEVMENTS -> "loyalty_detail"
                        LoyaltyNavToTutorialSource.CATEGORIES -> "categories_selection"
                    }
                    putAll(mapOf("source" to navToTutorialSource))
                }
            }
        }
    }

    /**
     * Carries no parameters; only the event name distinguishes it from closeAchievements.
     */
    override fun closeCategories() {
        analytics.logEvent(eventName = "close_categories")
    }

    override fun closeAchievements() {
        analytics.logEvent(eventName = "close_achievements")
    }

    override fun loyaltyDetailShown(source: AchievementsOpenScreenSource) {
        analytics.logEvent(eventName = "loyalty_detail_shown") {
            // The value is the enum constant's name lowercased with Kotlin's locale-independent
            // lowercase(), so renaming a constant changes what is logged.
            val loyaltyDetailShownSource = source.name.lowercase()
            putAll(mapOf("source" to loyaltyDetailShownSource))
        }
    }

    /**
     * The raw category name is logged unchanged under category_name; categoryDeselect does the
     * same with its own event name.
     */
    override fun categorySelect(categoryName: String) {
        analytics.logEvent("category_select") {
            putAll(mapOf(KEY_CATEGORY_NAME to categoryName))
        }
    }

    override fun categoryDeselect(categoryName: String) {
        analytics.logEvent("category_deselect") {
            putAll(mapOf(KEY_CATEGORY_NAME to categoryName))
        }
    }

    /**
     * The name goes under "title" rather than category_name, and the source is the fixed value
     * "achievments" whatever screen the caller is on.
     */
    override fun categoryPressed(categoryName: String) {
        analytics.logEvent("category_pressed") {
            putAll(
                mapOf(
                    KEY_TITLE to categoryName,
                    KEY_SOURCE to "ACHIEVMENTS".lowercase(),
                ),
            )
        }
    }

    /**
     * Both parameters come from lowercased enum constant names, so renaming a constant in either
     * enum changes the logged values.
     */
    override fun categoriesSelectionShown(
        source: CategoriesSelectionShownSource,
        types: CategoriesSelectionShownTypes,
    ) {
        analytics.logEvent(EVENT_NAME_CATEGORIES_SHOWN) {
            putAll(
                mapOf(
                    KEY_SOURCE to source.name.lowercase(),
                    KEY_CATEGORY_TYPE to types.name.lowercase(),
                ),
            )
        }
    }

    override fun categoriesSelectionSuccess(categoryNames: ArrayList<String>) {
        // Starts with the first name and appends " | name" for every later index. For example,
        // ["A", "B", "C"] gives "A | B | C" and ["A"] gives "A". An empty list makes first() throw
        // NoSuchElementException before anything is logged.
        val joinedCategoriesNames = StringBuilder(categoryNames.first()).apply {
            categoryNames.forEachIndexed { index, categoryName ->
                if (index > 0) {
                    append(" $ITEM_DIVIDER_SYMBOL $categoryName")
                }
            }
        }
        analytics.logEvent(EVENT_NAME_CATEGORIES_SUCCESS) {
            // The map value is the StringBuilder itself, not a String made from it.
            putAll(mapOf(KEY_CATEGORY_NAME to joinedCategoriesNames))
        }
    }

    override fun confirmCategoriesPressed(categoryNames: ArrayList<String>) {
        // Uses the same joining as categoriesSelectionSuccess, so ["X", "Y"] becomes "X | Y"; the
        // two methods differ only in the event name.
        val joinedCategoriesNames = StringBuilder(categoryNames.first()).apply {
            categoryNames.forEachIndexed { index, categoryName ->
                if (index > 0) {
                    append(" $ITEM_DIVIDER_SYMBOL $categoryName")
                }
            }
        }

        analytics.logEvent(EVENT_NAME_SELECT_PRESSED) {
            putAll(mapOf(KEY_CATEGORY_NAME to joinedCategoriesNames))
        }
    }

    /**
     * This and the two tooltip methods log the same category_name parameter and differ only in the
     * event constant.
     */
    override fun categoriesDescriptionLabelClick(categoryName: String) {
        analytics.logEvent(EVENT_NAME_CATEGORY_DESCRITION_LABEL) {
            putAll(mapOf(KEY_CATEGORY_NAME to categoryName))
        }
    }

    override fun categoriesDescriptionTooltipClosed(categoryName: String) {
        analytics.logEvent(EVENT_NAME_CATEGORY_DESCRITION_TOOLTIP_CLOSED) {
            putAll(mapOf(KEY_CATEGORY_NAME to categoryName))
        }
    }

    override fun categoriesDescriptionTooltipShown(categoryName: String) {
        analytics.logEvent(EVENT_NAME_CATEGORY_DESCRITION_TOOLTIP_SHOWN) {
            putAll(mapOf(KEY_CATEGORY_NAME to categoryName))
        }
    }

    override fun categoriesSelectionError(errorMessage: String, errorCode: String) {
        analytics.logEvent(EVENT_NAME_CATEGORIES_ERROR) {
            putAll(
                when {
                    // error_code is added only when errorCode is non-empty, and error_text is
                    // always present. For example, ("Timeout", "") logs only error_text, while
                    // ("Timeout", "504") logs both.
                    !errorCode.isNullOrEmpty() -> mapOf(
                        KEY_CATEGORIES_ERROR_CODE to errorCode,
                        KEY_CATEGORIES_ERROR_TEXT to errorMessage,
                    )

                    else -> mapOf(KEY_CATEGORIES_ERROR_TEXT to errorMessage)
                },
            )
        }
    }

    override fun selectCategoriesPressed(source: AchievementsSource?) {
        // A null source logs no event at all.
        if (source == null) return

        analytics.logEvent(EVENT_NAME_SELECT_CATEGORIES_PRESSED) {
            // Only CHANGE_BUTTON maps to "next_month_edit". Every other value, including
            // any added later, maps to "next_month_new".
            val categoryType = when (source) {
                AchievementsSource.CHANGE_BUTTON -> "next_month_edit"
                else -> "next_month_new"
            }
            // The source is always "loyalty_detail"; only category_type depends on the argument.
            putAll(
                mapOf(
                    "source" to "loyalty_detail",
                    "category_type" to categoryType,
                ),
            )
        }
    }

    /**
     * Some methods use the literals "source" and "category_type" instead of KEY_SOURCE and
     * KEY_CATEGORY_TYPE. The strings are equal today, but changing a constant here would not
     * change those literal uses.
     */
    companion object {
        private const val EVENT_NAME_CATEGORIES_ERROR = "categories_selection_error"
        private const val EVENT_NAME_CATEGORIES_SUCCESS = "categories_selection_success"
        private const val EVENT_NAME_CATEGORIES_SHOWN = "categories_selection_shown"
        private const val EVENT_NAME_SELECT_PRESSED = "select_pressed"
        private const val EVENT_NAME_SELECT_CATEGORIES_PRESSED =
            "select_categories_pressed_next_month"
        private const val EVENT_NAME_CATEGORY_DESCRITION_LABEL = "categories_description_label_pressed"
        private const val EVENT_NAME_CATEGORY_DESCRITION_TOOLTIP_CLOSED = "categories_description_tooltip_closed"
        private const val EVENT_NAME_CATEGORY_DESCRITION_TOOLTIP_SHOWN = "categories_description_tooltip_shown"
        private const val KEY_CATEGORIES_ERROR_TEXT = "error_text"
        private const val KEY_CATEGORIES_ERROR_CODE = "error_code"
        private const val KEY_CATEGORY_NAME = "category_name"
        private const val KEY_SOURCE = "source"
        private const val KEY_CATEGORY_TYPE = "category_type"
        private const val KEY_TITLE = "title"
        /**
         * The spaces around the divider are added where it is appended, not stored in this
         * constant.
         */
        private const val ITEM_DIVIDER_SYMBOL = "|"
    }
}
