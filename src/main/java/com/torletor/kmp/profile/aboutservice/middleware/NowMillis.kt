package com.torletor.kmp.profile.aboutservice.middleware

import kotlin.time.Clock

/** Текущее время в мс для middleware по таймауту тапов. */
internal val nowMillis: () -> Long = { Clock.System.now().toEpochMilliseconds() }

/** Пустой обработчик, возвращающий Unit. */
internal val unitResult: () -> Unit = { }
