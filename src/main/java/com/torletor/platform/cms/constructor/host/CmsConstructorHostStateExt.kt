/*
 * Gates widget ensuring on attachment, query, pageKey, a non-invalidated entry and no full load;
 * Refreshing still passes.
 */
package com.torletor.platform.cms.constructor.host

internal fun CmsConstructorHostState.canEnsureWidgets(): Boolean {
    val entry = structureEntry ?: return false
    return isAttached &&
        query != null &&
        pageKey != null &&
        isLoading.not() &&
        entry.isInvalidated.not()
}
