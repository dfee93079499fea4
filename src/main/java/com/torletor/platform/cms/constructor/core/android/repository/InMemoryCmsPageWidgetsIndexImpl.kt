/*
 * Keeps a two-way index between page keys and widget instance ids, so callers can ask which
 * widgets a page shows and which pages still reference a widget. registerPage compares a page's
 * new id list with the stored one and updates both maps. remove drops ids from every page, and
 * unregisterPage drops a page and reports ids that no page references any more.
 */
package com.torletor.platform.cms.constructor.core.android.repository

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex
import java.util.concurrent.ConcurrentHashMap

class InMemoryCmsPageWidgetsIndexImpl : CmsConstructorPageWidgetsIndex {

    /**
     * Forward map from page to ids; registerPage and remove never leave an empty set in it.
     */
    private val pageToIds = ConcurrentHashMap<CmsPageKey, MutableSet<CmsWidgetInstanceId>>()
    /**
     * Reverse map holding, for each id, every page whose set contains it; an id leaves it once its
     * last page is gone.
     */
    private val idToPages = ConcurrentHashMap<CmsWidgetInstanceId, MutableSet<CmsPageKey>>()

    override fun clear() {
        synchronized(this) {
            pageToIds.clear()
            idToPages.clear()
        }
    }

    override fun contains(
        page: CmsPageKey,
        widget: CmsWidgetInstanceId
    ): Boolean = synchronized(this) {
        pageToIds[page]?.contains(widget) == true
    }

    override fun registerPage(page: CmsPageKey, ids: List<CmsWidgetInstanceId>) {
        // Duplicate ids collapse here, so a list [a, a, b] registers as {a, b}.
        val target = ids.toSet()
        synchronized(this) {
            val current = pageToIds[page] ?: emptySet()
            // Example: current {a, b} and target {b, c} give toRemove {a} and toAdd {c}; only a
            // loses this page in the reverse map.
            val toRemove = current - target
            for (id in toRemove) {
                idToPages[id]?.let { pages ->
                    pages.remove(page)
                    if (pages.isEmpty()) {
                        idToPages.remove(id)
                    }
                }
            }
            val toAdd = target - current
            if (!toAdd.isNullOrEmpty()) {
                val pageSet = pageToIds.getOrPut(page) { mutableSetOf() }
                for (id in toAdd) {
                    pageSet.add(id)
                    idToPages.getOrPut(id) { mutableSetOf() }.add(page)
                }
            }
            // An empty list removes the page entry rather than storing an empty set; otherwise the
            // stored set becomes a fresh copy of target.
            if (target.isEmpty()) {
                pageToIds.remove(page)
            } else {
                pageToIds[page] = target.toMutableSet()
            }
        }
    }

    override fun remove(ids: List<CmsWidgetInstanceId>) {
        synchronized(this) {
            for (id in ids) {
                // An id unknown to the reverse map touches no page.
                val pages = idToPages.remove(id) ?: emptySet()
                for (page in pages) {
                    pageToIds[page]?.remove(id)
                    if (pageToIds[page]?.isEmpty() == true) {
                        pageToIds.remove(page)
                    }
                }
            }
        }
    }

    /**
     * Returns the ids whose last referencing page was this one, or that had no reverse entry, so
     * the caller can treat them as unused; an unknown page yields an empty set.
     */
    override fun unregisterPage(page: CmsPageKey): Set<CmsWidgetInstanceId> {
        val ids = pageToIds.remove(page) ?: return emptySet()
        val stale = mutableSetOf<CmsWidgetInstanceId>()
        synchronized(this) {
            for (id in ids) {
                val pages = idToPages[id]
                if (pages != null) {
                    pages.remove(page)
                    if (pages.isEmpty()) {
                        idToPages.remove(id)
                        stale += id
                    }
                } else {
                    stale += id
                }
            }
        }
        return stale
    }

    override fun widgetIds(page: CmsPageKey): Set<CmsWidgetInstanceId> {
        return synchronized(this) {
            // Returns a copy so callers can iterate it without holding the lock.
            pageToIds[page]?.toSet() ?: emptySet()
        }
    }
}
