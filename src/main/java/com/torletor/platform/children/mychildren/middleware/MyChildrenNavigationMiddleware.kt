/*
 * Turns the my-children screen's navigation effects into router commands. The middleware filters
 * the effect stream for navigation effects and resolves each one to a command in navigate. It then
 * hands that command to the router. Opening a child profile reads the state flow once to build
 * edit arguments from the matching child. Errors during navigation are logged.
 */
package com.torletor.platform.children.mychildren.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import com.torletor.kmp.children.mychildren.mvi.MyChildrenState
import com.torletor.kmp.mvi.Middleware
import com.torletor.platform.children.ChildrenCommand
import com.torletor.platform.children.ChildrenSource
import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.childprofile.ChildProfileMode
import com.torletor.platform.children.mapper.toJavaLocalDate
import com.torletor.platform.children.mapper.toPlatform
import com.torletor.platform.children.mychildren.MyChildrenArguments
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

fun myChildrenNavigationMiddleware(
    router: Router,
    arguments: MyChildrenArguments,
    logger: LentaLogger
): Middleware<MyChildrenEffect, MyChildrenState> = { actions, states ->
    actions
        .filterIsInstance<MyChildrenEffect.Navigation>()
        .onEach {
            // runCatching stops one failed navigation from ending the collection, so later
            // navigation effects still reach the router.
            runCatching { navigate(it, states, router, arguments) }.onFailure(logger::logError)
        }
        .emptyFlatMap()
}

private suspend fun navigate(
    navigation: MyChildrenEffect.Navigation,
    flow: Flow<MyChildrenState>,
    router: Router,
    arguments: MyChildrenArguments
) {
    // Adding a child opens the profile in add mode with no child data. Back and Skip map to the
    // same command and just leave the screen.
    val command = when (navigation) {
        is MyChildrenEffect.Navigation.AddChild -> ChildProfileArguments(
            ChildrenSource.Goals,
            false,
            ChildProfileMode.AddNew,
            arguments.isSkipButtonVisible
        ).let(ChildrenCommand::OpenChildProfile)

        is MyChildrenEffect.Navigation.Back,
        is MyChildrenEffect.Navigation.Skip -> ChildrenCommand.NavigateBack

        is MyChildrenEffect.Navigation.ChildProfile -> {
            // first() suspends until the state flow yields a value and uses only that one, so the
            // edit form gets the child data as it is in that state.
            val state = flow.first()
            // If no child in that state has the effect's server id, navigate returns early and the
            // router is not called.
            val actualChild = state.children.firstOrNull { it.id == navigation.childId.serverId } ?: return

            ChildProfileArguments(
                ChildrenSource.Goals,
                false,
                ChildProfileMode.Edit(
                    navigation.childId.serverId,
                    actualChild.gender.toPlatform(),
                    actualChild.dateOfBirth?.toJavaLocalDate(),
                    actualChild.name
                ),
                arguments.isSkipButtonVisible
            ).let(ChildrenCommand::OpenChildProfile)
        }
    }

    // Reached for every effect except a child-profile effect whose child was not found in the
    // state.
    router.navigate(command)
}
