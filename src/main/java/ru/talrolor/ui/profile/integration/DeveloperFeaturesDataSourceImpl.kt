/*
 * Connects the developer settings to the feature toggles held by DeveloperFeaturesProvider.
 * updateToggle replaces entries in the provider's mutable map and records their keys as modified.
 * saveToggles writes every toggle to preferenceToggleApi, rebuilds the comma-separated "exp_" list
 * of key.value items, stores it, clears the modified keys and fires onTogglesPersisted.
 */
package ru.talrolor.ui.profile.integration

import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource
import com.torletor.platform.developersettings.datasource.data.DeveloperFeature
import ru.talrolor.config.domains.ApiDomainsJsonParser

class DeveloperFeaturesDataSourceImpl(
    private val developerFeaturesProvider: DeveloperFeaturesProvider,
) : DeveloperFeaturesDataSource {

    override fun getToggles(): List<DeveloperFeature<*>> =
        developerFeaturesProvider.features.values.toList()

    override fun updateToggle(key: String, value: String) {
        val features = developerFeaturesProvider.features
        // Unknown keys are ignored: nothing is added and the key is not marked as modified. The
        // new entry always holds the value as a String.
        features[key]?.let { feature ->
            features[key] = DeveloperFeature(
                key = feature.key,
                value = value,
                description = feature.description,
                availableValues = feature.availableValues,
                isLocalOnly = feature.isLocalOnly,
            )
            developerFeaturesProvider.modifiedFeatureKeys.add(key)
        }
    }

    override fun saveToggles() {
        val modifiedKeys = developerFeaturesProvider.modifiedFeatureKeys
        val preferenceToggleApi = developerFeaturesProvider.preferenceToggleApi
        val features = developerFeaturesProvider.features
        // Starts from the current text of the "exp_" entry and edits it once per toggle in the
        // loop below.
        var value = features["exp_"]?.value.toString()

        for (feature in getToggles()) {
            val featureKey = feature.key
            val updatedValue = feature.value.toString()

            // This key is skipped unless it was edited since the last save or already has a stored
            // value, so its default is never written.
            if (featureKey == "exp_mi_without_subscriptions" &&
                !modifiedKeys.contains(featureKey) &&
                !preferenceToggleApi.containsKey(featureKey)
            ) {
                continue
            }

            // The value "сброс" removes the stored override and drops empty items and any item
            // starting with "key." from the list; for example, with key a, "a.1,,b.2" becomes
            // "b.2".
            if (updatedValue == "сброс") {
                preferenceToggleApi.removeToggleValue(featureKey)

                value = value.split(",")
                    .map { it.takeIf { item -> item.isNotEmpty() && !item.startsWith("$featureKey.") } }
                    .filterNotNull()
                    .joinToString(",")
            } else {
                preferenceToggleApi.setToggleValue(featureKey, updatedValue)
                // For api_domains, the new value is parsed against the stored override hosts,
                // which fall back to the bootstrap. The result is persisted only when parsing
                // returns a non-null map.
                if (featureKey == "api_domains") {
                    // Сохраняем переопределённые хосты API-доменов, если они изменились.
                    val configStore = developerFeaturesProvider.apiDomainsConfigStore
                    val storedMap = ApiDomainsJsonParser.parseStoredHosts(
                        stored = configStore.preferencesApi.apiDomainsOverrideJson,
                        fallback = configStore.bootstrap,
                    )
                    val hosts = ApiDomainsJsonParser.parseFeatureHosts(updatedValue, storedMap)
                    if (hosts != null) {
                        configStore.persistIfChanged(hosts)
                    }
                }

                // Rewrites every "key." item with the new value; for example, with key a and value
                // 5, "a.1,b.2" becomes "a.5,b.2".
                value = value.split(",")
                    .map { if (it.startsWith("$featureKey.")) "$featureKey.$updatedValue" else it }
                    .joinToString(",")

                // Local-only toggles are appended when the key text appears nowhere in the list.
                // This is a substring check, so any item that merely contains the key also counts.
                if (feature.isLocalOnly && !value.contains(featureKey)) {
                    value += ",$featureKey.$updatedValue"
                }
            }
        }

        // The list is stored only after all toggles are processed. The modified keys are then
        // cleared so the next save starts fresh, and listeners are notified last.
        preferenceToggleApi.setToggleValue("exp_", value)

        modifiedKeys.clear()

        developerFeaturesProvider.onTogglesPersisted.invoke()
    }
}
