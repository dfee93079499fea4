package com.torletor.platform.entity.app

data class AppVersion(val versionCode: Int) {
    operator fun compareTo(version: String): Int = versionCode.compareTo(version.trim().toIntOrNull() ?: 0)
}
