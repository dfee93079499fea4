/*
 * Wraps the Jetpack DataStore preferencesDataStore delegate factory in a companion function, so
 * callers can omit the corruption handler and coroutine scope.
 */
package ru.talrolor.ui.main.di

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class OnBoardingsMainModule {
    companion object {

        fun preferencesDataStore(
            name: String,
            handler: ReplaceFileCorruptionHandler<Preferences>? = null,
            scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        ) = androidx.datastore.preferences.preferencesDataStore(
            name = name,
            corruptionHandler = handler,
            scope = scope
        )
    }
}
