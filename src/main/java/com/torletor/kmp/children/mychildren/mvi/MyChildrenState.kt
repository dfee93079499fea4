/*
 * Immutable state of the my-children store: the children list, a string id set, and a nullable
 * error and deletingChildId.
 */
package com.torletor.kmp.children.mychildren.mvi

import com.torletor.kmp.children.data.Child
import com.torletor.kmp.children.data.ChildId
import com.torletor.kmp.children.data.ChildrenError

data class MyChildrenState(
    val children: List<Child>,
    val over14YearsOldIds: Set<String>,
    val error: ChildrenError?,
    val deletingChildId: ChildId?,
)
