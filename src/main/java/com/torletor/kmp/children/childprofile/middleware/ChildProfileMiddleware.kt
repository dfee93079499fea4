/*
 * Handles the child profile screen's save flow and its analytics. The save middleware waits for
 * each Save.Start effect and reads the current state. It then emits SavePressed and calls save,
 * which adds or edits the child through the repository. On success, sendToServer replaces the
 * cached list, emits the success effects and runs the navigation step. The analytics middleware
 * maps analytics and date-picker effects to named analytics events.
 */
package com.torletor.kmp.children.childprofile.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.children.childprofile.mvi.ChildProfileConfig
import com.torletor.kmp.children.childprofile.mvi.ChildProfileEffect
import com.torletor.kmp.children.childprofile.mvi.ChildProfileMode
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.kmp.children.data.Child
import com.torletor.kmp.children.data.ChildrenError
import com.torletor.kmp.children.data.ChildrenResult
import com.torletor.kmp.children.data.Gender
import com.torletor.kmp.children.repository.CachedChildrenRepository
import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Picks the request from config.mode. AddNew needs a birthdate and sets navigation from
 * shouldOpenListAfterAdding. Edit builds a Child under the mode's serverId and always navigates
 * back.
 */
suspend fun FlowCollector<ChildProfileEffect>.save(
    config: ChildProfileConfig,
    state: ChildProfileState,
    childrenRepository: ChildrenRepository,
    cachedChildrenRepository: CachedChildrenRepository,
) = when (val mode = config.mode) {
    ChildProfileMode.AddNew -> {
        val birthdate = state.birthdate
        // A missing birthdate stops AddNew before any repository call. Only Save.Error is emitted,
        // so no Analytics.SaveError effect is produced for this case.
        if (birthdate == null) {
            emit(
                ChildProfileEffect.Save.Error(
                    ChildrenError("Birthdate is required")
                )
            )
        } else {
            // addChild runs to completion first, and its result is handed to sendToServer. The
            // lambda runs only after the success effects have been emitted.
            sendToServer(cachedChildrenRepository, childrenRepository.addChild(state.name, birthdate, state.gender)) {
                if (config.shouldOpenListAfterAdding) {
                    emit(ChildProfileEffect.Navigation.MyChildren)
                } else {
                    emit(ChildProfileEffect.Navigation.Back(false))
                }
            }
        }
    }
    is ChildProfileMode.Edit -> {
        // Unlike AddNew, the birthdate is not checked here and may be passed on as null.
        val child = Child(
            mode.serverId,
            state.name,
            state.birthdate,
            state.gender,
        )
        sendToServer(cachedChildrenRepository, childrenRepository.editChild(child)) {
            emit(ChildProfileEffect.Navigation.Back(false))
        }
    }
}

/**
 * On success caches the returned children list and emits the success effects before [onSuccess];
 * otherwise emits the analytics and save error effects.
 */
internal suspend fun FlowCollector<ChildProfileEffect>.sendToServer(
    cachedChildrenRepository: CachedChildrenRepository,
    result: ChildrenResult<List<Child>>,
    onSuccess: suspend () -> Unit,
) {
    val data = result.data
    val error = result.error
    // A result counts as a success only when data is present and error is null. Data that comes
    // with an error is treated as a failure.
    if (data != null && error == null) {
        // The cache is replaced with the returned list before any success effect is emitted.
        cachedChildrenRepository.replaceAll(data)
        emit(ChildProfileEffect.Analytics.SaveSuccess)
        emit(ChildProfileEffect.Save.Success)
        onSuccess()
    } else {
        // Shadows the outer error. When both data and error are null, a default ChildrenError() is
        // reported instead.
        val error = (error ?: ChildrenError())
        // Null status codes and messages become empty strings, so the analytics effect always
        // carries text.
        emit(
            ChildProfileEffect.Analytics.SaveError(
                statusCode = error.statusCode.orEmpty(),
                errorText = error.message.orEmpty()
            )
        )
        emit(ChildProfileEffect.Save.Error(error))
    }
}

/**
 * Returns a middleware function from the effect and state flows to the new effects it produces.
 */
internal fun childProfileSaveMiddleware(
    config: ChildProfileConfig,
    childrenRepository: ChildrenRepository,
    cachedChildrenRepository: CachedChildrenRepository,
): (Flow<ChildProfileEffect>, Flow<ChildProfileState>) -> Flow<ChildProfileEffect> = { effects, states ->
    effects
        .filterIsInstance<ChildProfileEffect.Save.Start>()
        .transformLatest {
            // With transformLatest, a new Save.Start cancels a save that is still being collected.
            // With two quick presses, only the second run reaches its result and navigation.
            emitAll(
                flow {
                    // Takes a single snapshot of the current state. Later edits made while the
                    // request runs do not change what is saved.
                    val state = states.first()

                    // isGenderSelected is false only when the gender is NOT_SPECIFIED.
                    emit(ChildProfileEffect.Analytics.SavePressed(isGenderSelected = state.gender != Gender.NOT_SPECIFIED))

                    save(
                        config = config,
                        state = state,
                        childrenRepository = childrenRepository,
                        cachedChildrenRepository = cachedChildrenRepository,
                    )
                }
            )
        }
}

/**
 * Logs each analytics or date-picker effect as a named event, reading config only to tag the
 * screen-shown event.
 */
internal fun childProfileAnalyticsMiddleware(
    config: ChildProfileConfig,
    analytics: Analytics,
): (Flow<ChildProfileEffect>, Flow<ChildProfileState>) -> Flow<ChildProfileEffect> = { effects, _ ->
    // Effects are only logged here; nothing is emitted downstream.
    effects
        .filter { it is ChildProfileEffect.Analytics || it is ChildProfileEffect.DatePicker }
        .onEach {
            when (it) {
                ChildProfileEffect.Analytics.ScreenShown -> {
                    // The exhaustive when maps AddNew to "create" and any Edit mode to "edit".
                    val statusStr = when (config.mode) {
                        ChildProfileMode.AddNew -> {
                            "create"
                        }
                        is ChildProfileMode.Edit -> {
                            "edit"
                        }
                    }
                    // is_child_confirmed is always logged as true.
                    analytics.log(
                        AnalyticsEvent(
                            params = mapOf(
                                "status" to AnalyticsValue.Text(statusStr),
                                "is_child_confirmed" to AnalyticsValue.Flag(true),
                            ),
                            name = "view_child_profile",
                        )
                    )
                }
                is ChildProfileEffect.Analytics.SaveError -> {
                    // The status code and error text are logged as the empty-string-defaulted
                    // values from sendToServer.
                    analytics.log(
                        AnalyticsEvent(
                            params = mapOf(
                                "status_code" to AnalyticsValue.Text(it.statusCode),
                                "error_text" to AnalyticsValue.Text(it.errorText),
                            ),
                            name = "child_profile_save_error",
                        )
                    )
                }
                ChildProfileEffect.Analytics.SaveSuccess -> {
                    analytics.log(AnalyticsEvent(name = "child_profile_save_success"))
                }
                is ChildProfileEffect.Analytics.SavePressed -> {
                    analytics.log(
                        AnalyticsEvent(
                            params = Collections.singletonMap("is_gender_selected", AnalyticsValue.Flag(it.isGenderSelected)),
                            name = "child_profile_save_pressed",
                        )
                    )
                }
                ChildProfileEffect.Analytics.Close -> {
                    analytics.log(AnalyticsEvent(name = "child_profile_close"))
                }
                ChildProfileEffect.Analytics.SkipPressed -> {
                    analytics.log(AnalyticsEvent(name = "child_profile_skip_pressed"))
                }
                is ChildProfileEffect.DatePicker.Chosen -> {
                    // Only the event name is logged; the chosen date is not sent.
                    analytics.log(AnalyticsEvent(name = "child_profile_date_of_birth_pressed"))
                }
                ChildProfileEffect.DatePicker.Closed -> {
                    analytics.log(AnalyticsEvent(name = "child_profile_date_of_birth_close"))
                }
                ChildProfileEffect.DatePicker.Show -> {
                    analytics.log(AnalyticsEvent(name = "child_profile_date_of_birth_shown"))
                }
                else -> Unit
            }
        }
        .emptyFlatMap()
}
