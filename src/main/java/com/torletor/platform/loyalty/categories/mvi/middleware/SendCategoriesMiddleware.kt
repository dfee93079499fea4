/*
 * Turns each finished category selection into a save request and the effects that follow it. Only
 * SelectionFinished actions are handled. The month comes from one value read from the states flow.
 * The result of the data source's save decides between the analytics-and-navigation effects and
 * the failure effect with its snackbar.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter
import com.torletor.platform.loyalty.LoyaltyGlobalSnackbar
import com.torletor.platform.loyalty.categories.CategoryItem
import com.torletor.platform.loyalty.categories.entities.Category
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
import com.torletor.platform.loyalty.datasources.CategoriesDataSource
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SendCategoriesMiddleware(
    val categoriesDataSource: CategoriesDataSource,
    val errorTextFormatter: LoyaltyErrorTextFormatter,
    val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<CategoriesEffect>, Flow<CategoriesState>) -> Flow<CategoriesEffect> {

    override fun invoke(
        actions: Flow<CategoriesEffect>,
        states: Flow<CategoriesState>
    ): Flow<CategoriesEffect> = actions
        .filterIsInstance<CategoriesEffect.SelectionFinished>()
        .flatMapLatest { action ->
            flow {
                val currentState = states.first()
                // Keeps only cashback items with selectionIndex of 0 or above, ordered by that
                // index. For example, indexes 2, -1 and 0 become order 0 then 2, and the -1 item
                // is dropped.
                val categories = action.categories
                    .filterIsInstance<CategoryItem.CashbackCategory>()
                    .filter { it.selectionIndex > -1 }
                    .sortedBy { it.selectionIndex }
                    .map {
                        Category(
                            id = it.id,
                            name = it.title,
                            imageUrl = it.iconUrl,
                            pageId = it.pageId,
                            order = it.selectionIndex,
                            description = it.description
                        )
                    }
                // Emitted before the save, so this analytics event is sent whether or not the save
                // succeeds.
                emit(CategoriesEffect.Analytics.SelectionFinished(categories))
                val month = currentState.categories.monthNumber
                when (val result = categoriesDataSource.saveCategories(categories, month)) {
                    is NetworkResult.Success -> {
                        emit(CategoriesEffect.Analytics.CategoriesSelectionSuccess(categories))
                        // The back-with-result effect is emitted before the return effect, so
                        // consumers see the changed result first.
                        emit(CategoriesEffect.Navigation.BackWithChangedResult)
                        emit(CategoriesEffect.Navigation.ReturnToAchievementsOrProfile)
                    }
                    is NetworkResult.Error -> {
                        val error = result.error as BaseNetworkError
                        val errorText = errorTextFormatter.getSnackbarErrorText(error)
                        // The failure effect goes out before the snackbar is shown. The error
                        // analytics event is emitted last.
                        emit(CategoriesEffect.SubmitCategoriesFailed)
                        globalSnackbarNotificator.showSnackbar(
                            LoyaltyGlobalSnackbar.LoyaltyError(errorText)
                        )
                        emit(CategoriesEffect.Analytics.CategoriesSelectionError(error, errorText))
                    }
                }
            }
        }
}
