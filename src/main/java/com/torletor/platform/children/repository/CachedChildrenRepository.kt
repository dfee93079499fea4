/*
 * Contract for a local children cache, observed as a flow or overwritten wholesale.
 */
package com.torletor.platform.children.repository

import com.torletor.platform.entity.children.Child

interface CachedChildrenRepository {

    fun getChildrenFlow(): ChildrenFlow

    suspend fun replaceAll(list: List<Child>)
}
