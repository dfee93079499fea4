/*
 * Returns a lambda whose every call passes the repository and a new bridge over the cached
 * repository to childrenFactory.create.
 */
package com.torletor.platform.main.webview

import com.torletor.platform.children.data.CachedChildrenRepositoryBridge
import com.torletor.platform.children.di.ChildrenDependencies

@Suppress("FunctionName")
fun WebViewChildrenFactoryLambda(
    dependencies: ChildrenDependencies
) = {
    dependencies.childrenFactory.create(
        dependencies.childrenRepository,
        CachedChildrenRepositoryBridge(dependencies.cachedChildrenRepository)
    )
}
