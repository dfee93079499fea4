/*
 * The closed set of actions the my-children screen can send: plain singleton objects for
 * screen-level events, and two classes that each carry the id of the child they act on.
 */
package com.torletor.platform.children.mychildren.intent

import com.torletor.platform.children.ChildId

sealed interface MyChildrenIntent {
    data object ScreenShown : MyChildrenIntent
    data object Skip : MyChildrenIntent
    data object Back : MyChildrenIntent
    data object AddChild : MyChildrenIntent
    data class OpenChildProfile(val childId: ChildId.FromStatus) : MyChildrenIntent
    data class DeleteChild(val childId: ChildId.FromStatus) : MyChildrenIntent
}
