/*
 * Connects the child-profile screen to a shared multiplatform model: it acquires a feature
 * session, creates the model from the screen arguments plus navigation and snackbar middlewares,
 * and starts it. The model's public state is mapped into a view state exposed as a StateFlow,
 * while UI intents are turned into one or more model effects. When the ViewModel is cleared, the
 * model's job is cancelled and the session is released, pairing the acquire made in init.
 */
package com.torletor.platform.children.childprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.children.childprofile.mvi.ChildProfileConfig
import com.torletor.kmp.children.childprofile.mvi.ChildProfileEffect
import com.torletor.kmp.children.childprofile.mvi.ChildProfileModel
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.kmp.children.childprofile.mvi.ChildProfileMode as KmpChildProfileMode
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.children.ChildrenFeatureSession
import com.torletor.platform.children.childprofile.intent.ChildProfileIntent
import com.torletor.platform.children.childprofile.middleware.childProfileNavigationMiddleware
import com.torletor.platform.children.childprofile.middleware.childProfileSnackbarMiddleware
import com.torletor.platform.children.childprofile.viewstate.ChildProfileStateToViewStateMapper
import com.torletor.platform.children.childprofile.viewstate.ChildProfileViewState
import com.torletor.platform.children.mapper.toKmp
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ChildProfileViewModel(
    private val childrenFeatureSession: ChildrenFeatureSession,
    arguments: ChildProfileArguments,
    router: Router,
    notificator: GlobalSnackbarNotificator,
    mapper: ChildProfileStateToViewStateMapper,
) : ViewModel() {

    val model: ScreenModel<ChildProfileState, ChildProfileEffect, ChildProfileState>
    val stateFlow: StateFlow<ChildProfileViewState>

    init {
        // Acquired here and released only in onCleared, so each ViewModel instance holds the
        // session for its whole lifetime.
        val feature = childrenFeatureSession.acquire()
        val childProfileModel = feature.createChildProfile(
            config = ChildProfileConfig(
                isSkipButtonVisible = arguments.isSkipButtonVisible,
                shouldOpenListAfterAdding = arguments.shouldOpenListAfterAdding,
                mode = when (val childProfileMode = arguments.childProfileMode) {
                    // Platform modes are translated to the multiplatform types; the Edit birthdate
                    // becomes an ISO-8601 string such as 2019-03-07 and stays null when unset.
                    ChildProfileMode.AddNew -> KmpChildProfileMode.AddNew
                    is ChildProfileMode.Edit -> KmpChildProfileMode.Edit(
                        serverId = childProfileMode.serverId,
                        gender = childProfileMode.gender.toKmp(),
                        birthdate = childProfileMode.birthdate?.toString(),
                        name = childProfileMode.name
                    )
                }
            ),
            middlewares = setOf(
                childProfileNavigationMiddleware(router, arguments),
                childProfileSnackbarMiddleware(notificator),
            )
        )
        model = childProfileModel
        // Mapped view states are deduplicated, then shared lazily: the model state is collected
        // from the first subscriber on, and until then value holds the mapper result for the state
        // at construction time.
        stateFlow = childProfileModel.publicStateFlow
            .mapWithDistinct(mapper)
            .stateIn(viewModelScope, SharingStarted.Lazily, mapper(childProfileModel.publicStateFlow.value))
        // Started last, after model and stateFlow are assigned.
        childProfileModel.start()
    }

    /**
     * Each intent becomes an ordered list of effects passed one by one to the model, so analytics
     * effects listed first are sent before the action they describe, as with Close before Back.
     */
    internal fun accept(intent: ChildProfileIntent) {
        when (intent) {
            ChildProfileIntent.ScreenShown -> listOf(ChildProfileEffect.Analytics.ScreenShown)
            ChildProfileIntent.Back -> ChildProfileEffect.Navigation.Back(byClick = true).let {
                listOf(ChildProfileEffect.Analytics.Close, it)
            }
            ChildProfileIntent.Skip -> listOf(
                ChildProfileEffect.Analytics.SkipPressed,
                ChildProfileEffect.Navigation.Skip
            )
            is ChildProfileIntent.NameChanged -> listOf(
                ChildProfileEffect.Name.Changed(intent.text)
            )
            is ChildProfileIntent.GenderSelected -> ChildProfileEffect.Gender.Selected(
                intent.gender.toKmp()
            ).let { listOf(it) }
            ChildProfileIntent.DatePickerShow -> listOf(ChildProfileEffect.DatePicker.Show)
            is ChildProfileIntent.DatePickerChosen -> listOf(
                ChildProfileEffect.DatePicker.Chosen(intent.milliseconds)
            )
            ChildProfileIntent.DatePickerClosed -> listOf(ChildProfileEffect.DatePicker.Closed)
            ChildProfileIntent.Save -> listOf(ChildProfileEffect.Save.Start)
        }.forEach(model::effect)
    }

    override fun onCleared() {
        // Cancels the model's coroutines through its Job, if its context has one, before the
        // session is released.
        model.coroutineContext[Job]?.cancel()
        childrenFeatureSession.release()
        super.onCleared()
    }
}
