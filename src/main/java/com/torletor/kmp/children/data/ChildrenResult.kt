/*
 * Holds an optional data value and an optional error, both null by default.
 */
package com.torletor.kmp.children.data

data class ChildrenResult<T>(
    val data: T? = null,
    val error: ChildrenError? = null,
)
