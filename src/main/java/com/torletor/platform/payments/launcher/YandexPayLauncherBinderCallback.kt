/*
 * Holds one YandexPayLauncherBinder, exposed as the read-only binder property.
 */
package com.torletor.platform.payments.launcher

class YandexPayLauncherBinderCallback(val binder: YandexPayLauncherBinder)
