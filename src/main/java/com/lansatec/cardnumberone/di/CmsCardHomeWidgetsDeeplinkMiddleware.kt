package com.lansatec.cardnumberone.di

import kotlin.time.Duration.Companion.seconds

/**
 * Максимальное время ожидания загрузки плейсов.
 */
val PLACE_LOAD_AWAIT_TIMEOUT = 30.seconds
