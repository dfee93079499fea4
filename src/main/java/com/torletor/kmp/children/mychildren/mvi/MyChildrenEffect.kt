/*
 * Defines every input the my-children store accepts, in four groups: the deletion lifecycle, data
 * updates, navigation requests and analytics events. The nested sealed interfaces let a handler
 * match a whole group with one is-check, while when-expressions over them stay exhaustive.
 */
package com.torletor.kmp.children.mychildren.mvi

import com.torletor.kmp.children.data.Child
import com.torletor.kmp.children.data.ChildId
import com.torletor.kmp.children.data.ChildrenError

sealed interface MyChildrenEffect {
    sealed interface DeleteChild : MyChildrenEffect {
        /**
         * Takes only a FromStatus id, so a deletion can start only for that kind of ChildId.
         */
        data class Start(val childId: ChildId.FromStatus) : DeleteChild

        data object Success : DeleteChild

        data class Error(
            val error: ChildrenError,
        ) : DeleteChild
    }

    sealed interface Update : MyChildrenEffect {
        data class ChildrenData(
            val children: List<Child>,
        ) : Update
    }

    sealed interface Navigation : MyChildrenEffect {
        data object Back : Navigation
        data object Skip : Navigation
        data object AddChild : Navigation
        data class ChildProfile(val childId: ChildId.FromStatus) : Navigation
    }

    sealed interface Analytics : MyChildrenEffect {
        data object ScreenShown : Analytics
        data object Close : Analytics
        data object SkipPressed : Analytics
        data object AddChildPressed : Analytics
        data object ChildProfilePressed : Analytics
        data object DeleteChildPressed : Analytics
        data object DeleteChildSuccess : Analytics
        /**
         * Reports the failure as two plain strings, unlike DeleteChild.Error, which keeps the
         * ChildrenError.
         */
        data class DeleteChildError(
            val statusCode: String,
            val errorText: String,
        ) : Analytics
    }
}
