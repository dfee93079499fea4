// Stand-in for the VK push SDK, which no registry serves: device, package and calling-app data sources.
package com.vk.push.core.data.source

import android.content.Context
import android.content.pm.PackageManager

class CallingAppDataSource(val context: Context)

class ContextDataSource(val context: Context)

class DeviceInfoDataSource(val context: Context)

class PackageManagerDataSource(val packageManager: PackageManager)
