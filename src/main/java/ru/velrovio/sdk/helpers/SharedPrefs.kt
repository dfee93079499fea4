package ru.velrovio.sdk.helpers

import android.content.Context

class SharedPrefs(private val context: Context)
