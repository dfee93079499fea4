/*
 * Turns child profile effects into router commands. Only ChildProfileEffect.Navigation effects
 * pass the filter, and each one leads to a single router call. The state parameter is ignored. The
 * screen's arguments decide where Skip leads and are forwarded to the children list.
 */
package com.torletor.platform.children.childprofile.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.children.childprofile.mvi.ChildProfileEffect
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.kmp.mvi.Middleware
import com.torletor.platform.children.ChildrenCommand
import com.torletor.platform.children.ChildrenSource
import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.mychildren.MyChildrenArguments
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

// Routes navigation effects of the child profile screen to the router.
internal fun childProfileNavigationMiddleware(
    router: Router,
    arguments: ChildProfileArguments,
): Middleware<ChildProfileEffect, ChildProfileState> = { effects, _ ->
    effects
        .filterIsInstance<ChildProfileEffect.Navigation>()
        .onEach { navigation ->
            val isVisibleSkipButton = arguments.isSkipButtonVisible
            // isSkipButtonVisible is read again for each effect and passed unchanged into
            // MyChildrenArguments in both branches that open the list.
            when (navigation) {
                is ChildProfileEffect.Navigation.Back -> {
                    router.navigate(ChildrenCommand.NavigateBack)
                }

                ChildProfileEffect.Navigation.Skip -> {
                    // With shouldOpenListAfterAdding true, Skip opens the children list with Goals
                    // as its source. Otherwise it acts like Back.
                    if (arguments.shouldOpenListAfterAdding) {
                        router.navigate(
                            ChildrenCommand.OpenMyChildren(
                                MyChildrenArguments(ChildrenSource.Goals, isVisibleSkipButton),
                            ),
                        )
                    } else {
                        router.navigate(ChildrenCommand.NavigateBack)
                    }
                }

                // This opens the same list as Skip's first branch, whatever
                // shouldOpenListAfterAdding is.
                ChildProfileEffect.Navigation.MyChildren -> {
                    router.navigate(
                        ChildrenCommand.OpenMyChildren(
                            MyChildrenArguments(ChildrenSource.Goals, isVisibleSkipButton),
                        ),
                    )
                }
            }
        }
        .emptyFlatMap()
}
