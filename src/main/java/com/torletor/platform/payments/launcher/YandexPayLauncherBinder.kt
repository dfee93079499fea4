/*
 * Holds one YandexPayLaunchBridge, exposed as the read-only bridge property.
 */
package com.torletor.platform.payments.launcher

class YandexPayLauncherBinder(val bridge: YandexPayLaunchBridge)
