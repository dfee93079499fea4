/*
 * In production only, the sync takes the api_domains string from a stored local toggle if one
 * exists, otherwise from GrowthBook. It merges that string over the stored override JSON, which is
 * itself merged over the bootstrap hosts, and hands the result to persistIfChanged. start keeps
 * this running by rerunning the sync on every GrowthBook refresh emission. A missing or rejected
 * value leaves the stored hosts as they are.
 */
package ru.talrolor.config.domains

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.talrolor.config.preference.PreferenceToggleApi

/**
 * Читает фичу api_domains при каждом обновлении фич GrowthBook (только в prod).
 * Значение — JSON-строка формата [ApiDomainHostsPartial] (неполные поля → fallback на сохранённые хосты или bootstrap).
 */
internal class ApiDomainsGrowthBookSyncer(
    private val coroutineScope: CoroutineScope,
    private val growthBookExperimentsProvider: GrowthBookExperimentsProvider,
    private val apiDomainsConfigStore: ApiDomainsConfigStore,
    private val preferenceToggleApi: PreferenceToggleApi,
    private val lentaLogger: () -> LentaLogger
) {

    fun syncFromGrowthBook() {
        if (!apiDomainsConfigStore.isProductionEnvironment()) {
            return
        }

        // A local toggle override takes precedence over the GrowthBook value
        val toggleValue = if (preferenceToggleApi.containsKey("api_domains")) {
            // A toggle key that is stored but blank becomes null and ends the sync here; it does
            // not fall through to GrowthBook.
            preferenceToggleApi.getToggleValue("api_domains", "")
                .takeIf { it.isNotBlank() }
        } else {
            growthBookExperimentsProvider.getGrowthBookStringFeature("api_domains")
        }
        if (toggleValue == null) {
            return
        }

        // Each field missing or invalid in the feature falls back to the stored override, and any
        // field missing there falls back to bootstrap.
        val parsedHosts = ApiDomainsJsonParser.parseFeatureHosts(
            json = toggleValue,
            fallback = ApiDomainsJsonParser.parseStoredHosts(
                stored = apiDomainsConfigStore.preferencesApi.apiDomainsOverrideJson,
                fallback = apiDomainsConfigStore.bootstrap
            )
        ) ?: run {
            // Null also covers a blank string, a non-object value, or JSON where no field passes
            // validation, so all of these reach this log.
            lentaLogger.invoke().logError(
                Throwable("api_domains: невалидный JSON, оверрайд пропущен"),
                tag = "ApiDomains"
            )
            return
        }

        apiDomainsConfigStore.persistIfChanged(parsedHosts)
    }

    fun start() {
        // Each call launches another collector, so several calls run the sync once per refresh for
        // each collector.
        coroutineScope.launch {
            growthBookExperimentsProvider.observeRefreshingData().collectLatest {
                syncFromGrowthBook()
            }
        }
    }
}
