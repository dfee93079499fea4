package com.torletor.kmp.inappupdate.soft.mvi

public enum class SoftUpdateInstallStatus {
    None,
    Loading,
    ApkExist,
    Canceled,
}
