/*
 * Defines a closed set of intents for the soft-update flow (shown, start download, install APK,
 * recheck), each a singleton object whose text form is its own name.
 */
package com.torletor.platform.inappupdate.soft.intent

sealed interface SoftUpdateIntent {

    data object Shown : SoftUpdateIntent {
        override fun toString(): String = "Shown"
    }

    data object StartDownload : SoftUpdateIntent {
        override fun toString(): String = "StartDownload"
    }

    data object InstallApk : SoftUpdateIntent {
        override fun toString(): String = "InstallApk"
    }

    data object Recheck : SoftUpdateIntent {
        override fun toString(): String = "Recheck"
    }
}
