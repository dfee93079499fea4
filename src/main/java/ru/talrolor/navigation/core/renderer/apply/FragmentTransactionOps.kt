/*
 * Runs the fragment transactions on the main container for the navigation renderer: setting a tab
 * root, pushing, popping, replacing the top screen and clearing everything. Fragments come from
 * the pending provider by screen key. When none is returned, onMissingFragment gets the key and
 * nothing is committed. Every committed fragment is tagged with its screen key and every
 * transaction goes on the back stack, named with the tab tag for roots and with the screen key for
 * pushes, so that later pops by name and saves by tab can find them.
 */
package ru.talrolor.navigation.core.renderer.apply

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.icemobile.lenta.prod.R
import ru.talrolor.navigation.core.provider.PendingFragmentProvider
import ru.talrolor.navigation.core.state.NavEntry
import ru.talrolor.navigation.core.state.PushMode

class FragmentTransactionOps(
    val fragmentProvider: PendingFragmentProvider,
    val onMissingFragment: (String) -> Unit,
) {

    fun replaceRoot(
        fragmentManager: FragmentManager,
        rootScreenKey: String,
        tabTag: String,
    ) {
        val fragment = fragmentProvider.getFragment(rootScreenKey) ?: run {
            onMissingFragment(rootScreenKey)
            return
        }
        replaceRoot(fragmentManager, fragment, rootScreenKey, tabTag)
    }

    fun replaceRoot(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        rootScreenKey: String,
        tabTag: String,
    ) {
        fragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.mainContainer, fragment, rootScreenKey)
            // Naming the root entry with the tab tag lets saveBackStack and restoreBackStack
            // handle this entry and everything pushed above it as one tab.
            addToBackStack(tabTag)
        }
    }

    fun pushScreen(
        fragmentManager: FragmentManager,
        entry: NavEntry.Screen,
    ) {
        val fragment = fragmentProvider.getFragment(entry.screenKey) ?: run {
            onMissingFragment(entry.screenKey)
            return
        }
        pushScreen(fragmentManager, entry, fragment)
    }

    fun pushScreen(
        fragmentManager: FragmentManager,
        entry: NavEntry.Screen,
        fragment: Fragment,
    ) {
        fragmentManager.commit {
            setReorderingAllowed(true)
            // ADD keeps the previous screen in the container under the new one, and any other mode
            // replaces it.
            if (entry.pushMode == PushMode.ADD) {
                add(R.id.mainContainer, fragment, entry.screenKey)
            } else {
                replace(R.id.mainContainer, fragment, entry.screenKey)
            }
            addToBackStack(entry.screenKey)
        }
    }

    /**
     * Each popBackStack is queued and runs later. The loop stops once state is saved, since
     * popping then would throw, and a count of zero or less pops nothing.
     */
    fun popScreens(fragmentManager: FragmentManager, count: Int) {
        for (i in 0 until count) {
            if (fragmentManager.isStateSaved) break
            fragmentManager.popBackStack()
        }
    }

    fun popToScreen(fragmentManager: FragmentManager, screenKey: String?) {
        // With flags 0 the entries above the named one are popped and it stays on top, while a
        // null name pops only the top entry.
        fragmentManager.popBackStack(screenKey, 0)
    }

    fun replaceTopScreen(
        fragmentManager: FragmentManager,
        newTop: NavEntry.Screen,
    ) {
        val fragment = fragmentProvider.getFragment(newTop.screenKey) ?: run {
            onMissingFragment(newTop.screenKey)
            return
        }
        // The pop and the commit are queued and run in order, so a stack A, B becomes A, C; on an
        // empty stack the new screen is simply pushed.
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack()
        fragmentManager.commit {
            setReorderingAllowed(true)
            if (newTop.pushMode == PushMode.ADD) {
                add(R.id.mainContainer, fragment, newTop.screenKey)
            } else {
                replace(R.id.mainContainer, fragment, newTop.screenKey)
            }
            addToBackStack(newTop.screenKey)
        }
    }

    fun resetContainerAndBackStack(fragmentManager: FragmentManager) {
        // All entries are popped synchronously, so the fragment list read next is already up to
        // date.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Fragments left in the main container after the full pop were not undone by it, so they
        // are removed directly.
        val mainContainerFragments = fragmentManager.fragments.filter { fragment ->
            fragment.id == R.id.mainContainer && fragment.isAdded
        }
        // Skips committing an empty transaction.
        if (mainContainerFragments.isEmpty()) return
        fragmentManager.commit {
            setReorderingAllowed(true)
            mainContainerFragments.forEach { remove(it) }
        }
    }
}
