/*
 * Builds the list of developer-settings entries and writes edited values back. It covers a boolean
 * onboarding flag read from a DataStore flow, an unread support message count and a search-hints
 * string held in preferencesApi. Each entry carries its current value, a label, candidate values
 * and a reference to a private setter. updatePref dispatches on the entry's type and passes the
 * entry's value to that setter.
 */
package ru.talrolor.ui.profile.integration

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.developersettings.datasource.data.BooleanDeveloperPreference
import com.torletor.platform.developersettings.datasource.data.DeveloperPreference
import com.torletor.platform.developersettings.datasource.data.IntDeveloperPreference
import com.torletor.platform.developersettings.datasource.data.StringDeveloperPreference
import com.torletor.platform.preferences.DataStoreApi
import com.torletor.platform.preferences.PreferencesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/*внесение изменений в разработческих настройках*/
@Suppress("all")
class DeveloperPreferencesProvider(
    private val dataStoreApi: DataStoreApi,
    private val dispatchers: AppDispatchers,
    private val preferencesApi: PreferencesApi,
) {
    /**
     * This is a getter, so every read rebuilds the list with fresh values. The boolean read blocks
     * the calling thread until the io dispatcher returns the flow's first value. The search-hints
     * candidates are the current value and an empty string.
     */
    val prefs: List<DeveloperPreference<*>>
        get() = listOf(
            BooleanDeveloperPreference(
                "onboarding_search_custom_qty_enabled",
                runBlocking(dispatchers.io) { readOnboardingSearchCustomQtyEnabled() },
                "Onboarding search custom qty enabled",
                listOf(true, false),
                ::setOnboardingSearchCustomQtyEnabled,
            ),
            IntDeveloperPreference(
                "support_unread_messages_count",
                preferencesApi.supportUnreadMessagesCount,
                "Support unread messages count",
                listOf(0, 1, 5, 10),
                ::setSupportUnreadMessagesCount,
            ),
            StringDeveloperPreference(
                "search_hints",
                preferencesApi.searchHints,
                "Search hints",
                listOf(preferencesApi.searchHints, ""),
                ::setSearchHints,
            ),
        )

    /**
     * Setters run one after another in list order, suspending on each write. An entry of any type
     * other than the three matched here is skipped.
     */
    suspend fun updatePref(prefs: List<DeveloperPreference<*>>) {
        prefs.forEach {
            when (it) {
                is BooleanDeveloperPreference -> {
                    it.prefUpdate.invoke(it.value)
                }
                is StringDeveloperPreference -> {
                    it.prefUpdate.invoke(it.value)
                }
                is IntDeveloperPreference -> {
                    it.prefUpdate.invoke(it.value)
                }
            }
        }
    }

    /**
     * first() suspends until the flow emits, then returns that value and stops collecting.
     */
    private suspend fun readOnboardingSearchCustomQtyEnabled(): Boolean =
        dataStoreApi.isOnboardingSearchCustomQtyEnabledFlow().first()

    private suspend fun setOnboardingSearchCustomQtyEnabled(enabled: Boolean) =
        dataStoreApi.setOnboardingSearchCustomQtyEnabled(enabled)

    private suspend fun setSupportUnreadMessagesCount(count: Int) {
        preferencesApi.supportUnreadMessagesCount = count
    }

    private suspend fun setSearchHints(hints: String) {
        preferencesApi.searchHints = hints
    }
}
