package com.torletor.kmp.toggle.api.platform

import com.torletor.kmp.toggle.HostOverrideStore
import com.torletor.kmp.toggle.ToggleEvaluator
import com.torletor.kmp.toggle.session.DeprecatedIdsStore
import com.torletor.kmp.toggle.session.ToggleRefreshTrigger
import com.torletor.kmp.toggle.session.ToggleSessionDiagnostics
import com.torletor.kmp.toggle.session.ToggleSnapshotStore

/** Набор capability-реализаций, передаваемый в [TogglePort.bind]. */
class ToggleCapabilities
    (
    val evaluator: ToggleEvaluator,
    val deprecatedStore: DeprecatedIdsStore,
    val snapshotStore: ToggleSnapshotStore,
    val trigger: ToggleRefreshTrigger,
    val sessionDiagnostics: ToggleSessionDiagnostics,
    val overridesStorage: HostOverrideStore? = null,
)
