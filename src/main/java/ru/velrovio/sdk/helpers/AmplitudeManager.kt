package ru.velrovio.sdk.helpers

import android.content.Context

class AmplitudeManager(private val context: Context)
