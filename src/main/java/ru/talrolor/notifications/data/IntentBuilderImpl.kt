/*
 * Holds a Context and declares no methods or other state.
 */
package ru.talrolor.notifications.data

import android.content.Context

internal class IntentBuilderImpl(internal val context: Context) {

}
