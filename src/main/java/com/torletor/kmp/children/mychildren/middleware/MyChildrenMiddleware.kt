/*
 * Runs the side effects of the my-children screen as three separate middlewares. The delete
 * middleware turns each DeleteChild.Start into a repository call. It then emits Analytics effects
 * and a Success or Error result. The observe middleware ignores actions and states and maps every
 * list from the cached repository into an Update.ChildrenData effect. The analytics middleware
 * reacts to Analytics effects, which is the same type the delete middleware emits, and sends each
 * one to Analytics as a named event. The cached repository is the state these middlewares share:
 * deletion writes it with replaceAll, and observation reads childrenFlow.
 */
package com.torletor.kmp.children.mychildren.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.children.data.ChildrenError
import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import com.torletor.kmp.children.mychildren.mvi.MyChildrenState
import com.torletor.kmp.children.repository.CachedChildrenRepository
import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

//region My children middleware

fun myChildrenDeleteMiddleware(
    childrenRepository: ChildrenRepository,
    cachedChildrenRepository: CachedChildrenRepository,
    logger: LentaLogger,
): Middleware<MyChildrenEffect, MyChildrenState> = { actions, _ ->
    actions
        .filterIsInstance<MyChildrenEffect.DeleteChild.Start>()
        .flatMapLatest { (childId) ->
            flow {
                // A new DeleteChild.Start cancels this block through flatMapLatest, so only the
                // latest deletion emits a result. Any other exception in the request or cache update
                // ends as DeleteChild.Error, never as a failed stream.
                try {
                    // Emitted before the request starts, so the press is reported even when the
                    // request later fails or throws.
                    emit(MyChildrenEffect.Analytics.DeleteChildPressed)
                    // The result is destructured into data and error. Only a non-null data with a
                    // null error counts as success, so a result with both null, or with both set,
                    // takes the error branch.
                    childrenRepository
                        .deleteChild(childId = childId.serverId)
                        .let { (data, error) ->
                            if (data != null && error == null) {
                                // Stores the list the server returns after deletion, and does not
                                // remove the single child locally. replaceAll finishes before
                                // Success is emitted, so the observe middleware's childrenFlow can
                                // already carry the new list.
                                cachedChildrenRepository.replaceAll(children = data)
                                emitAll(
                                    flowOf(
                                        MyChildrenEffect.Analytics.DeleteChildSuccess,
                                        MyChildrenEffect.DeleteChild.Success,
                                    )
                                )
                            } else {
                                // A result with no data and no error still produces an Error
                                // effect, using a default ChildrenError().
                                val errorToDisplay = error ?: ChildrenError()
                                // Null status code or message become empty strings, because the
                                // analytics effect takes plain text.
                                emitAll(
                                    flowOf(
                                        MyChildrenEffect.Analytics.DeleteChildError(
                                            statusCode = errorToDisplay.statusCode ?: "",
                                            errorText = errorToDisplay.message ?: ""
                                        ),
                                        MyChildrenEffect.DeleteChild.Error(error = errorToDisplay),
                                    )
                                )
                            }
                        }
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that a newer Start (through flatMapLatest) or
                    // the closing scope can stop this block. Without it, a superseded deletion
                    // would be reported as an error.
                    if (e is CancellationException) throw e
                    // Only thrown exceptions are logged; errors returned by the repository are
                    // not.
                    logger.logError(e)
                    // A thrown exception has no status code, so statusCode is empty and the
                    // ChildrenError carries only the exception message.
                    emitAll(
                        flowOf(
                            MyChildrenEffect.Analytics.DeleteChildError(
                                statusCode = "",
                                errorText = e.message ?: "",
                            ),
                            MyChildrenEffect.DeleteChild.Error(error = ChildrenError(message = e.message))
                        )
                    )
                }
            }
        }
}
//endregion

fun myChildrenObserveMiddleware(
    cachedChildrenRepository: CachedChildrenRepository,
): Middleware<MyChildrenEffect, MyChildrenState> = { _, _ ->
    cachedChildrenRepository
        .childrenFlow
        .map { MyChildrenEffect.Update.ChildrenData(children = it) }
}

/**
 * Every branch only logs and passes the action on, and emptyFlatMap follows the chain.
 */
fun myChildrenAnalyticsMiddleware(
    analytics: Analytics,
): Middleware<MyChildrenEffect, MyChildrenState> = { actions, states ->
    actions
        .filterIsInstance<MyChildrenEffect.Analytics>()
        .onEach { action ->
            when (action) {
                is MyChildrenEffect.Analytics.ScreenShown -> {
                    // Reads the state at the moment ScreenShown is handled, suspending until
                    // states yields a value.
                    val state = states.first()
                    // An empty children list is reported as have_children false.
                    val haveChildren = state.children.isNotEmpty()
                    analytics.log(
                        AnalyticsEvent(
                            name = "view_my_children",
                            params = mapOf(
                                "status" to AnalyticsValue.Text("list"),
                                "have_children" to AnalyticsValue.Flag(haveChildren),
                            )
                        )
                    )
                }
                is MyChildrenEffect.Analytics.SkipPressed -> {
                    analytics.log(
                        AnalyticsEvent(
                            name = "my_children_skip_pressed"
                        )
                    )
                }
                is MyChildrenEffect.Analytics.AddChildPressed -> {
                    analytics.log(AnalyticsEvent(name = "my_children_add_child_pressed"))
                }
                is MyChildrenEffect.Analytics.ChildProfilePressed -> {
                    // The confirmed flag is always true; the action's own data is not read.
                    analytics.log(
                        AnalyticsEvent(
                            name = "my_children_child_profile_pressed",
                            params = mapOf(
                                "is_child_confirmed" to AnalyticsValue.Flag(true)
                            )
                        )
                    )
                }
                is MyChildrenEffect.Analytics.DeleteChildPressed -> {
                    analytics.log(AnalyticsEvent(name = "my_children_delete_child_pressed"))
                }
                is MyChildrenEffect.Analytics.DeleteChildSuccess -> {
                    analytics.log(AnalyticsEvent(name = "my_children_delete_child_success"))
                }
                is MyChildrenEffect.Analytics.DeleteChildError -> {
                    // The texts come straight from the delete middleware. For example, a thrown
                    // exception arrives here with status_code "" and error_text set to the
                    // exception message, or "" if there is none.
                    analytics.log(
                        AnalyticsEvent(
                            name = "my_children_delete_child_error",
                            params = mapOf(
                                "status_code" to AnalyticsValue.Text(action.statusCode),
                                "error_text" to AnalyticsValue.Text(action.errorText),
                            )
                        )
                    )
                }
                is MyChildrenEffect.Analytics.Close -> {
                    analytics.log(AnalyticsEvent(name = "my_children_close"))
                }
            }
        }
        .emptyFlatMap()
}
