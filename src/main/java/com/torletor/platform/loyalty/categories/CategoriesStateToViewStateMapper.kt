/*
 * Turns the categories MVI state into the view state that the screen draws. On each call it reads
 * two label toggles and builds a flat list of headers and cashback items from state.categories. It
 * then fills in the selected count, the loading flags, an optional full-screen error, the tutorial
 * style and the subscription-entry flag. Each item's selectionIndex is the position of its id in
 * currentlySelectedCategories, and its label comes from getLabelForCategory.
 */
package com.torletor.platform.loyalty.categories

import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter
import com.torletor.platform.loyalty.categories.entities.Category
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.LoyaltyCategoryLabelExp
import com.torletor.platform.toggle.values.OnlineCategoriesType

import kotlinx.collections.immutable.toImmutableList

/**
 * Used as a function, and togglesRepository is queried on every mapping call rather than at
 * construction.
 */
internal class CategoriesStateToViewStateMapper(
  val errorTextFormatter: LoyaltyErrorTextFormatter,
  val togglesRepository: TogglesRepository
) : (CategoriesState) -> CategoriesViewState by({ state ->
  val loadedState = state.currentlySelectedCategories
  /**
   * When this is false, every item gets a null label whatever the label list below holds.
   */
  val loyaltyCategoriesLabels = togglesRepository.expLoyaltyCategoriesLabels()
  /**
   * Labels are matched to categories by id, and this list is only used when the flag above is
   * true.
   */
  val categoriesCarouselLabels = togglesRepository.loyaltyCategoriesLabels()
  with(state.categories) {
    // selectedCount skips null slots, so for [5, null, 7] it is 2. fullscreenError exists only
    // when state.error is non-null. tutorialType is BUTTON only for the DEFAULT online-categories
    // type. showSubscriptionEntry needs the toggle on and hasActualSubscriptions exactly false, so
    // a null value hides the entry.
    CategoriesViewState(
        cashbackCurrentMonth = monthName,
        categories =
            buildList {
                  val selected = selectedCategories
                  val previous = previousCategories
                  // The earlier-chosen section appears only when either list is non-empty, and a
                  // second header then introduces the remaining categories.
                  if (selected.isNotEmpty() || previous.isNotEmpty()) {
                    add(CategoryItem.Header(name = R.string.lp_loyalty_categories_chosen_earlier))
                    // Current selections take priority over previous ones. With selected [A] and
                    // previous [B, C], only A is listed. With selected empty, B and C are listed.
                    val lastCategories = if (selected.isNotEmpty()) selected else previous
                    // List.indexOf gives -1 for a category whose id is not among the current
                    // selections.
                    addAll(
                        lastCategories.map { category: Category ->
                          CategoryItem.CashbackCategory(
                              id = category.id,
                              title = category.name,
                              iconUrl = category.imageUrl,
                              pageId = category.pageId,
                              selectionIndex = loadedState.indexOf(category.id),
                              label =
                                  getLabelForCategory(
                                      category = category,
                                      loyaltyCategoriesLabels = loyaltyCategoriesLabels,
                                      categoriesCarouselLabels = categoriesCarouselLabels),
                              description = category.description)
                        })
                    add(CategoryItem.Header(name = R.string.lp_loyalty_categories_other))
                  }
                  // Available categories are always appended, and they get no header of their own
                  // when the earlier section is absent. Nothing here removes a category that also
                  // appears in the earlier section.
                  val available = availableCategories
                  addAll(
                      available.map { category: Category ->
                        CategoryItem.CashbackCategory(
                            id = category.id,
                            title = category.name,
                            iconUrl = category.imageUrl,
                            pageId = category.pageId,
                            selectionIndex = loadedState.indexOf(category.id),
                            label =
                                getLabelForCategory(
                                    category = category,
                                    loyaltyCategoriesLabels = loyaltyCategoriesLabels,
                                    categoriesCarouselLabels = categoriesCarouselLabels),
                            description = category.description)
                      })
                }
                .toImmutableList(),
        selectedCount = state.currentlySelectedCategories.count { it != null },
        isLoading = state.isLoading,
        isContentLoading = state.isContentLoading,
        fullscreenError =
            state.error?.let { error ->
              CategoriesViewState.FullScreenErrorViewState(
                  isLoading = state.isContentLoading,
                  errorTitle = errorTextFormatter.getFullscreenErrorTitle(error),
                  errorSubTitle = errorTextFormatter.getFullscreenErrorSubtitle(error))
            },
        tutorialType =
            if (state.expOnlineCategories != OnlineCategoriesType.DEFAULT)
                TutorialType.ICON_ON_TOP_BAR
            else TutorialType.BUTTON,
        showSubscriptionEntry =
            togglesRepository.expSubscriptionEntryCategories() &&
                state.hasActualSubscriptions == false)
  }
}) {

  companion object {
    /**
     * Returns the first label whose id equals the category id. It returns null when labels are
     * switched off or when no label matches.
     */
    @JvmStatic
    fun getLabelForCategory(
      category: Category,
      loyaltyCategoriesLabels: Boolean,
      categoriesCarouselLabels: List<LoyaltyCategoryLabelExp>
    ): LoyaltyCategoryLabelExp? =
      if (loyaltyCategoriesLabels) {
        categoriesCarouselLabels.firstOrNull { it.id == category.id }
      } else {
        null
      }
  }
}
