/*
 * Defines the day.month pattern that ValidToMapper uses to format validity dates.
 */
@file:JvmName("ValidToMapperKt")

package com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper

import java.time.format.DateTimeFormatter

val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM")
