/*
 * Connects a shared recipes feature session to the UI. It acquires a RecipesFeature, builds its
 * list screen model with navigation and snackbar middlewares, starts it, and exposes its state
 * mapped to RecipesListViewState as a StateFlow. The session is acquired during construction and
 * released in onCleared, so a view model instance holds it for its whole lifetime.
 */
package com.torletor.platform.recipes.recipeslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.recipes.RecipesFeature
import com.torletor.kmp.recipes.analytics.RecipesListEntrySource
import com.torletor.kmp.recipes.list.mvi.RecipesListConfig
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.recipes.RecipesFeatureSession
import com.torletor.platform.recipes.recipeslist.middleware.recipesListNavigationMiddleware
import com.torletor.platform.recipes.recipeslist.middleware.RecipesListSnackbarMiddlewareLambda
import com.torletor.platform.recipes.recipeslist.viewstate.RecipesListStateToViewStateMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class RecipesListViewModel(
    val recipesFeatureSession: RecipesFeatureSession,
    source: RecipeListSource,
    router: Router,
    notificator: GlobalSnackbarNotificator,
    formatter: AndroidErrorTextFormatter
) : ViewModel() {

    private val mapper: RecipesListStateToViewStateMapper = RecipesListStateToViewStateMapper(
        errorTextFormatter = formatter
    )

    private val feature: RecipesFeature = recipesFeatureSession.acquire()

    /**
     * Converts the screen source into the analytics entry source passed to the list config.
     * Because the when is used as an expression over an enum, a new RecipeListSource value will
     * not compile until it is mapped here.
     */
    private val entrySource = when (source) {
        RecipeListSource.CAROUSEL -> RecipesListEntrySource.RECIPE_CAROUSEL
        RecipeListSource.DEEPLINK -> RecipesListEntrySource.DEEPLINK
    }

    /**
     * checkNotNull throws IllegalStateException when createList returns null, which aborts view
     * model construction after the session was already acquired.
     */
    val model: ScreenModel<RecipesListState, RecipesListEffect, RecipesListState> = checkNotNull(feature.createList(
        config = RecipesListConfig(entrySource),
        middlewares = setOf(
            recipesListNavigationMiddleware(router),
            RecipesListSnackbarMiddlewareLambda(
                notificator = notificator,
                formatter = formatter
            )
        )
    ))

    private val flow: Flow<RecipesListViewState> = model.publicStateFlow.mapWithDistinct(mapper)

    /**
     * Lazily starts collecting on the first subscriber and keeps collecting until viewModelScope
     * is cancelled. The initial value maps the model's current state synchronously, so collectors
     * get a real view state before upstream emits.
     */
    val stateFlow: StateFlow<RecipesListViewState> = flow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = mapper(model.publicStateFlow.value)
    )

    /**
     * Initializers run in declaration order, so start happens only after the model, mapper and
     * stateFlow all exist.
     */
    init {
        model.start()
    }

    override fun onCleared() {
        // Cancels the Job in the model's context, if it has one, before releasing the session.
        // This stops model coroutines before the feature is handed back.
        model.coroutineContext[Job]?.cancel()
        recipesFeatureSession.release()
        super.onCleared()
    }
}
