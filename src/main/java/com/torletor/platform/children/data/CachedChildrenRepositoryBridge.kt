/*
 * Adapts the platform cached children repository to the KMP CachedChildrenRepository interface by
 * converting children in both directions. Reads wrap the platform flow in ChildrenFlow, which maps
 * each emitted list to KMP children. Writes map KMP children to platform entities before
 * delegating.
 */
package com.torletor.platform.children.data

import com.torletor.kmp.children.data.Child
import com.torletor.kmp.children.repository.CachedChildrenRepository
import com.torletor.platform.children.mapper.toJavaLocalDate
import com.torletor.platform.children.mapper.toPlatform
import kotlinx.coroutines.flow.Flow
import com.torletor.platform.children.repository.CachedChildrenRepository as PlatformCachedChildrenRepository
import com.torletor.platform.entity.children.Child as PlatformChild

class CachedChildrenRepositoryBridge(
    private val repository: PlatformCachedChildrenRepository
) : CachedChildrenRepository {

    /**
     * Each access calls getChildrenFlow again and builds a new wrapper, so mapping happens per
     * collection.
     */
    override val childrenFlow: Flow<List<Child>>
        get() = ChildrenFlow(repository.getChildrenFlow())

    override suspend fun replaceAll(list: List<Child>) {
        // A date such as "2020-05-01T10:00" becomes LocalDate 2020-05-01, and null stays null. An
        // unparseable date throws while the list is being built, so the platform replaceAll is
        // never reached.
        repository.replaceAll(
            list.map { child ->
                PlatformChild(
                    id = child.id,
                    name = child.name,
                    gender = child.gender.toPlatform(),
                    dateOfBirth = child.dateOfBirth?.toJavaLocalDate()
                )
            }
        )
    }
}
