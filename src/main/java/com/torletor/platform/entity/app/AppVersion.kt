package com.torletor.platform.entity.app

data class AppVersion(val versionCode: Int)
