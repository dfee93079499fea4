package com.torletor.platform.orderhistory.repository.mappers

import java.time.format.DateTimeFormatter

/**
 * Формат даты-времени создания заказа
 */
internal val CREATED_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

/**
 * Формат даты доставки
 */
internal val DELIVERY_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

/**
 * Формат времени доставки
 */
internal val DELIVERY_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME
