package com.yandex.pay.internal.strategy.accountmanager.utils

/** Данные об установленном на устройстве пользователя AM Host, который удовлетворяет вызову и
 * ему можно передать данные для оплаты.
 *
 * @param packageName имя пакета для поиска в установленных приложениях.
 * @param amVersion версия AM Host.
 * @param priority приоритет среди остальных таких пакетов.
 * */
data class AmHostInfo(val packageName: String, val amVersion: Int, val priority: Int)
