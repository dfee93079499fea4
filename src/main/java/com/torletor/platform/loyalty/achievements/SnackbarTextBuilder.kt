/*
 * Holds an Android Context as a public property and declares no other members.
 */
package com.torletor.platform.loyalty.achievements

import android.content.Context

internal class SnackbarTextBuilder(
    val context: Context
)
