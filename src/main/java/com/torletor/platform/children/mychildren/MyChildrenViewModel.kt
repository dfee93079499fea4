/*
 * Drives the my-children screen. It acquires a feature session, creates the shared model with
 * navigation and notification middlewares, and starts it. The model's public state is mapped to
 * view state for the UI. UI intents are turned into ordered lists of model effects. Clearing the
 * view model cancels the model's job and releases the session, which pairs with the acquire.
 */
package com.torletor.platform.children.mychildren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.children.data.ChildId
import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect.Analytics
import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect.DeleteChild
import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect.Navigation
import com.torletor.platform.children.ChildrenFeatureSession
import com.torletor.platform.children.mychildren.intent.MyChildrenIntent
import com.torletor.platform.children.mychildren.middleware.myChildrenNavigationMiddleware
import com.torletor.platform.children.mychildren.middleware.notificationMiddleware
import com.torletor.platform.children.mychildren.viewstate.MyChildrenStateToViewStateMapper
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class MyChildrenViewModel(
    private val childrenFeatureSession: ChildrenFeatureSession,
    arguments: MyChildrenArguments,
    router: Router,
    logger: LentaLogger,
    notificator: GlobalSnackbarNotificator,
    mapper: MyChildrenStateToViewStateMapper,
) : ViewModel() {

    /**
     * acquire() is matched by release() in onCleared. The middlewares turn navigation effects into
     * router calls and notification effects into snackbars.
     */
    private val model = childrenFeatureSession
        .acquire()
        .createMyChildren(
            middlewares = setOf(
                myChildrenNavigationMiddleware(
                    router = router,
                    arguments = arguments,
                    logger = logger,
                ),
                notificationMiddleware(notificator = notificator),
            ),
        )

    /**
     * mapWithDistinct keeps equal view states from being sent again. With Lazily, mapping starts
     * at the first collector and lasts until viewModelScope is cancelled. initialValue is mapped
     * right away from the current state, so collectors get a view state before any emission.
     */
    val stateFlow = model.publicStateFlow.mapWithDistinct(mapper)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(model.publicStateFlow.value),
        )

    init {
        // Properties initialise in declaration order, so the model and stateFlow already exist
        // when start runs.
        model.start()
    }

    /**
     * Effects are sent in list order, so analytics come before navigation. For example, Skip sends
     * SkipPressed, then Close, then Navigation.Skip.
     */
    fun accept(intent: MyChildrenIntent) {
        when (intent) {
            MyChildrenIntent.ScreenShown -> listOf(Analytics.ScreenShown)
            MyChildrenIntent.Back -> listOf(Analytics.Close, Navigation.Back)
            MyChildrenIntent.Skip -> listOf(Analytics.SkipPressed, Analytics.Close, Navigation.Skip)
            MyChildrenIntent.AddChild -> listOf(Analytics.AddChildPressed, Navigation.AddChild)
            is MyChildrenIntent.OpenChildProfile -> listOf(
                Analytics.ChildProfilePressed,
                Navigation.ChildProfile(ChildId.FromStatus(intent.childId.serverId)),
            )
            is MyChildrenIntent.DeleteChild -> listOf(DeleteChild.Start(ChildId.FromStatus(intent.childId.serverId)))
        }.forEach(model::effect)
    }

    override fun onCleared() {
        // The model's own coroutine job is cancelled first, then the session is released.
        model.coroutineContext[Job]?.cancel()
        childrenFeatureSession.release()
        super.onCleared()
    }
}
