/*
 * Events for the categories screen model: loading and its results, selection changes, submit
 * failure, tutorial, lifecycle and loyalty-status changes, plus three nested sealed families. As
 * sealed subclasses, Analytics, Navigation and SideEffect can each be matched with a single
 * is-check, and a when over CategoriesEffect stays exhaustive. Events without data are singletons.
 */
package com.torletor.platform.loyalty.categories.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.loyalty.api.CategorySelectionResult
import com.torletor.platform.loyalty.categories.CategoryItem
import com.torletor.platform.loyalty.categories.entities.CategoriesWrapper
import com.torletor.platform.loyalty.categories.entities.Category
import com.torletor.platform.view.state.LifecycleState

sealed class CategoriesEffect {

    data object Idle : CategoriesEffect() {
        override fun toString(): String = "Idle"
    }

    data object FetchCategories : CategoriesEffect() {
        override fun toString(): String = "FetchCategories"
    }

    /**
     * selectPreviousCategories travels with the fetched wrapper, so one event carries both the
     * data and that flag.
     */
    data class CategoriesFetched(
        val categories: CategoriesWrapper,
        val selectPreviousCategories: Boolean
    ) : CategoriesEffect()

    data class CategoriesError(val error: BaseNetworkError) : CategoriesEffect()

    /**
     * Identifies the toggled entry three ways at once: its id, its Category value and its
     * categoryIndex position.
     */
    data class ChangeCategorySelection(val id: String, val category: Category, val categoryIndex: Int) : CategoriesEffect()

    data class SelectionFinished(val categories: List<CategoryItem>) : CategoriesEffect()

    data object SubmitCategoriesFailed : CategoriesEffect() {
        override fun toString(): String = "SubmitCategoriesFailed"
    }

    data object TutorialClosed : CategoriesEffect() {
        override fun toString(): String = "TutorialClosed"
    }

    /**
     * Nullable, so the status has three values: true, false and null.
     */
    data class LoyaltyProgramStatusChanged(val hasActualSubscriptions: Boolean?) : CategoriesEffect()

    data class LifecycleChanged(val lifecycleState: LifecycleState) : CategoriesEffect()

    sealed class Analytics : CategoriesEffect() {

        /**
         * Differs from the top-level SelectionFinished, which holds CategoryItem values instead of
         * Category, so code must use the qualified name.
         */
        data class SelectionFinished(val categories: List<Category>) : Analytics()

        data object Back : Analytics() {
            override fun toString(): String = "Back"
        }

        data object OpenTutorial : Analytics() {
            override fun toString(): String = "OpenTutorial"
        }

        data class CategoriesSelectionError(val error: BaseNetworkError, val errorText: String) : Analytics() {
            /**
             * Hashes the same two fields that the generated equals compares, so equal instances
             * still hash equally.
             */
            override fun hashCode(): Int = errorText.hashCode() * 31 + error.hashCode()

            override fun toString(): String = "CategoriesSelectionError(errorText=$errorText, error=$error)"
        }

        data class CategoriesSelectionSuccess(val categories: List<Category>) : Analytics()

        data class CategoriesDescriptionLabelClick(val title: String) : Analytics()

        data class CategoriesDescriptionTooltipShown(val categoryName: String) : Analytics()

        data class CategoriesDescriptionTooltipClosed(val categoryName: String) : Analytics()

        data class ChangeCategorySelectionAnalytics(val categories: List<CategoryItem>) : Analytics()
    }

    sealed class Navigation : CategoriesEffect() {

        data object ReturnToAchievementsOrProfile : Navigation() {
            override fun toString(): String = "ReturnToAchievementsOrProfile"
        }

        data object Back : Navigation() {
            override fun toString(): String = "Back"
        }

        data object BackWithChangedResult : Navigation() {
            override fun toString(): String = "BackWithChangedResult"
        }

        /**
         * A class rather than an object, so each use creates a new instance. Because equals
         * accepts any OpenTutorial and hashCode is constant, all instances behave as one value.
         */
        class OpenTutorial : Navigation() {
            override fun equals(other: Any?): Boolean = this === other || other is OpenTutorial

            override fun hashCode(): Int = false.hashCode()

            override fun toString(): String = "OpenTutorial(isFirstTime=false)"
        }
    }

    sealed class SideEffect : CategoriesEffect() {
        /**
         * Instances of SideEffect are what the interactor's sideEffectsFlow carries.
         */
        data class SetResult(val result: CategorySelectionResult) : SideEffect()
    }
}
