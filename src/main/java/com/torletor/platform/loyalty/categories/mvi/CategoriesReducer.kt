/*
 * A pure reducer that maps each CategoriesEffect onto a copy of CategoriesState and never mutates
 * the input. Loading effects raise flags, and results and errors lower them. A successful fetch
 * resets the five selection slots. Analytics, navigation, lifecycle, tutorial and result effects
 * return the state unchanged.
 */
package com.torletor.platform.loyalty.categories.mvi

internal class CategoriesReducer : (CategoriesEffect, CategoriesState) -> CategoriesState {

    override fun invoke(
        currentEffect: CategoriesEffect,
        currentState: CategoriesState
    ): CategoriesState {
        return when (currentEffect) {
            is CategoriesEffect.ChangeCategorySelection -> {
                val position = currentEffect.id
                val categoryIndex = currentEffect.categoryIndex
                val categoryId = currentEffect.category.id
                // A valid index clears that slot; otherwise the category takes the first free slot
                val updatedSelectedCategories = ArrayList<String?>().apply {
                    addAll(currentState.currentlySelectedCategories)
                    // The index is a slot position. An index in range empties that slot. A
                    // negative index puts the category id into the first null slot, so [a, null,
                    // null, null, null] with -1 becomes [a, id, null, null, null]. An index at or
                    // past size, or a list with no null slot, leaves the selection unchanged.
                    if (categoryIndex > -1 && categoryIndex < size) {
                        set(categoryIndex, null)
                    } else {
                        val firstFreePos = indexOfFirst { it == null }
                        if (firstFreePos > -1 && categoryIndex < size) set(firstFreePos, categoryId)
                    }
                }

                // selectIdCategory records the effect's id even when the slot list did not change.
                currentState.copy(
                    selectIdCategory = position,
                    currentlySelectedCategories = updatedSelectedCategories
                )
            }

            is CategoriesEffect.SelectionFinished -> {
                currentState.copy(isLoading = true)
            }

            is CategoriesEffect.FetchCategories -> {
                currentState.copy(isContentLoading = true)
            }

            is CategoriesEffect.CategoriesError -> {
                // An error stops both loading flags and keeps the categories and selection as they
                // were.
                currentState.copy(
                    isLoading = false,
                    isContentLoading = false,
                    error = currentEffect.error
                )
            }

            is CategoriesEffect.CategoriesFetched -> {
                // New data replaces the categories, clears any earlier error and discards prior
                // picks by restoring five empty slots.
                currentState.copy(
                    categories = currentEffect.categories,
                    isContentLoading = false,
                    error = null,
                    isLoading = false,
                    currentlySelectedCategories = mutableListOf<String?>().apply {
                        (1..5).forEach { _ ->
                            add(null)
                        }
                    }.toList()
                )
            }

            is CategoriesEffect.LoyaltyProgramStatusChanged -> {
                currentState.copy(
                    hasActualSubscriptions = currentEffect.hasActualSubscriptions
                )
            }

            is CategoriesEffect.Idle,
            is CategoriesEffect.SubmitCategoriesFailed -> {
                currentState.copy(isLoading = false)
            }

            is CategoriesEffect.SideEffect.SetResult,
            is CategoriesEffect.Analytics,
            is CategoriesEffect.LifecycleChanged,
            is CategoriesEffect.Navigation,
            is CategoriesEffect.TutorialClosed -> currentState
        }
    }
}
