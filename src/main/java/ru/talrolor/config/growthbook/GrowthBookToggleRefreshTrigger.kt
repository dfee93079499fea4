/*
 * Wraps a GrowthBookExperimentsProvider as a ToggleRefreshTrigger, declaring no members of its
 * own.
 */
package ru.talrolor.config.growthbook

import com.torletor.kmp.toggle.session.ToggleRefreshTrigger
import com.torletor.platform.toggle.GrowthBookExperimentsProvider

class GrowthBookToggleRefreshTrigger(
    private val provider: GrowthBookExperimentsProvider,
) : ToggleRefreshTrigger
