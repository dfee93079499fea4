/*
 * Declares a single factory method that turns a children repository and its cached bridge into a
 * DefaultChildrenFeature; the analytics, logger and dispatchers arguments must come from the
 * implementation.
 */
package com.torletor.kmp.children

import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.platform.children.data.CachedChildrenRepositoryBridge

/**
 * Фабрика фичи «Дети» — создание [DefaultChildrenFeature] по её зависимостям.
 */
public interface ChildrenFactory {
    public fun create(
        repository: ChildrenRepository,
        cachedChildrenRepository: CachedChildrenRepositoryBridge,
    ): DefaultChildrenFeature
}
