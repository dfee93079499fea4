/*
 * Supplies device and application metadata as lazily computed strings. Each property is evaluated
 * on first read and cached for the life of the instance, so later changes on the device are not
 * reflected. The ABI and storage size fall back to the literal "UNKNOWN".
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers

import android.content.Context
import android.os.Build
import android.os.StatFs

import ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration.ClickstreamSettings

internal class MetaProviderImpl(
    private val context: Context,
    val settings: ClickstreamSettings
) {
    /**
     * Параметр для идентификации приложения на устройстве.
     */
    val appName by lazy {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means no string resource is set, so the raw nonLocalizedLabel is used;
        // otherwise the resource is resolved in the context's locale.
        if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
        else context.getString(stringId)
    }

    /**
     * Основной ABI устройства.
     */
    val abi by lazy {
        // The first entry of SUPPORTED_ABIS is the device's preferred ABI.
        if (Build.SUPPORTED_ABIS.isNullOrEmpty()) "UNKNOWN"
        else Build.SUPPORTED_ABIS[0]
    }

    /**
     * Параметр для идентификации размера экрана устройства.
     */
    val screenSize by lazy {
        // Height comes first, e.g. a portrait 1080 by 2340 screen gives "2340x1080"; a later
        // rotation does not change the cached value.
        val displayMetrics = context.resources.displayMetrics
        "${displayMetrics.heightPixels}x${displayMetrics.widthPixels}"
    }

    /**
     * Параметр, отображающий размер физической памяти устройства.
     */
    val totalSpace by lazy {
        try {
            // A null external files directory or any error from StatFs lands in the catch and
            // yields "UNKNOWN".
            val stat = StatFs(context.getExternalFilesDir(null)?.path)
            val totalSpace = stat.totalBytes

            if (totalSpace > -1) totalSpace.toString() else "UNKNOWN"
        } catch (e: Exception) {
            "UNKNOWN"
        }
    }
}
