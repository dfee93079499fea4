/*
 * Serves raw toggle values by putting overrides on top of the latest snapshot, and builds an
 * experiments header and user property from the merged values. Reads go through one volatile
 * ReadState that update replaces as a whole, so a reader gets a snapshot and override map from the
 * same update. Before the first update, rawValue sees only overrides and both flows stay null.
 */
package com.torletor.kmp.toggle

import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.platform.ToggleCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ToggleRuntime(
    @Volatile var overrides: ToggleOverrides,
    val registry: ToggleRegistry,
    private val host: () -> ToggleCapabilities,
) : Toggle {
    internal class ReadState(
        val snapshot: ToggleSnapshot?,
        val overrideValues: Map<String, String>,
    )

    /**
     * Starts without a snapshot, so only the overrides captured at construction are visible.
     */
    @Volatile
    var state =
        ReadState(
            snapshot = null,
            overrideValues = currentValues(overrides),
        )

    private val _experimentsHeader = MutableStateFlow<String?>(null)
    override val experimentsHeader: StateFlow<String?> = _experimentsHeader.asStateFlow()

    private val _experimentsUserProperty = MutableStateFlow<String?>(null)
    val experimentsUserProperty: StateFlow<String?> = _experimentsUserProperty.asStateFlow()

    init {
        publishIfHasSnapshot()
    }

    /**
     * Пересчитывает заголовок экспериментов и user property; без снапшота ничего не делает.
     */
    fun publishIfHasSnapshot() {
        val current = state
        val snap = current.snapshot ?: return
        // Keys from both sources are merged and an override wins. For example, snapshot {a=1} with
        // overrides {a=2, b=3} gives {a=2, b=3}. Keys with no value anywhere are dropped.
        val effective = snap.toggles.keys + current.overrideValues.keys
        val pairs =
            effective.mapNotNull { key ->
                (current.overrideValues[key] ?: snap.toggles[key]?.value)?.let { key to it }
            }
        val dict = pairs.toMap()
        val header = ExperimentsHeader.build(dict)
        val snapshotExperiments =
            snap.toggles.entries.mapNotNull { (key, data) ->
                when {
                    // Only snapshot entries prefixed exp_ that have both an experiment name and a
                    // variant key contribute "name.variant". Overrides are not consulted here.
                    !key.startsWith("exp_") -> null
                    data.experiment?.name == null || data.experiment.variantKey == null ->
                        null

                    else -> "${data.experiment.name}.${data.experiment.variantKey}"
                }
            }.sorted().joinToString(",")
        // Empty parts are dropped, so no stray comma appears. For example, a null header with
        // experiments "x.a" gives "x.a".
        val userProperty =
            listOfNotNull(header, snapshotExperiments)
                .filter { it.isNotEmpty() }
                .joinToString(",")
        _experimentsHeader.value = header
        _experimentsUserProperty.value = userProperty
    }

    override fun rawValue(key: String): String? {
        val registry = registry
        // The host call happens only for keys missing from a non-empty registry. The value is read
        // either way.
        if (registry.definitions.isNotEmpty() && registry.definitions[key] == null) {
            host()
        }
        val current = state
        return current.overrideValues[key] ?: current.snapshot?.toggles?.get(key)?.value
    }

    fun update(
        snapshot: ToggleSnapshot,
        overrides: ToggleOverrides,
    ) {
        this.overrides = overrides
        // The ReadState is fully built before it is assigned, so concurrent readers see the old
        // pair or the new one, never a mix.
        val current =
            ReadState(
                snapshot = snapshot,
                overrideValues = currentValues(overrides),
            )
        state = current
        val mismatches =
            if (registry.definitions.isEmpty()) {
                emptyList()
            } else {
                val allKeys =
                    (current.snapshot?.toggles.orEmpty().keys + current.overrideValues.keys).toList().sorted()
                allKeys.mapNotNull { key ->
                    val definition = registry.definitions[key] ?: return@mapNotNull null
                    val override = current.overrideValues[key]
                    val raw = override ?: current.snapshot?.toggles?.get(key)?.value
                    // A key counts as a mismatch only when it has a value that its definition
                    // rejects. isOverride records whether that value came from an override.
                    val reason = raw?.let { definition.rejectionReason(it) } ?: return@mapNotNull null
                    ToggleDeclarationMismatch(
                        key = key,
                        value = raw,
                        reason = reason,
                        isOverride = override != null,
                    )
                }
            }
        if (mismatches.isNotEmpty()) {
            host()
        }
        // Publishing runs last, so the flows reflect the state just stored.
        publishIfHasSnapshot()
    }
}

/**
 * Текущие значения переопределений; ключи без значения пропускаются.
 */
internal fun currentValues(overrides: ToggleOverrides): Map<String, String> =
    overrides.overriddenKeys().mapNotNull { key -> overrides.value(key)?.let { key to it } }.toMap()
