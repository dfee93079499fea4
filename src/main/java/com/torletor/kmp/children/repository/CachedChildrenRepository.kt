/*
 * Exposes the stored children as a flow and replaces them all at once.
 */
package com.torletor.kmp.children.repository

import com.torletor.kmp.children.data.Child
import kotlinx.coroutines.flow.Flow

interface CachedChildrenRepository {
    val childrenFlow: Flow<List<Child>>

    suspend fun replaceAll(children: List<Child>)
}
