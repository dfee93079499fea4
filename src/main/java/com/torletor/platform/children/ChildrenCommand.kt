/*
 * Commands for the children feature. ChildrenNavigator accepts any ChildrenCommand and maps each
 * subtype to an Android navigation call.
 */
package com.torletor.platform.children

import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.mychildren.MyChildrenArguments
import com.torletor.platform.navigation.Command

interface ChildrenCommand : Command {
    data object NavigateBack : ChildrenCommand

    /**
     * closeCurrentScreen defaults to true and is passed unchanged to openMyChildren.
     */
    data class OpenMyChildren(
        val arguments: MyChildrenArguments,
        val closeCurrentScreen: Boolean = true
    ) : ChildrenCommand

    data class OpenChildProfile(
        val arguments: ChildProfileArguments
    ) : ChildrenCommand
}
