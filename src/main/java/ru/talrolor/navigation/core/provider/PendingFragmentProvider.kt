/*
 * Passes fragments from setPending to a later getFragment by string key, using concurrent
 * collections; retrieval removes the entry, so a second getFragment for the same key returns null.
 */
package ru.talrolor.navigation.core.provider

import androidx.fragment.app.Fragment
import java.util.concurrent.ConcurrentHashMap

class PendingFragmentProvider {
    val pending = ConcurrentHashMap.newKeySet<String>()
    val map = ConcurrentHashMap<String, Fragment>()

    fun getFragment(key: String): Fragment? {
        pending.remove(key)
        return map.remove(key)
    }

    fun setPending(fragment: Fragment, key: String) {
        // Reusing a key overwrites the earlier fragment.
        map[key] = fragment
        pending.add(key)
    }
}
