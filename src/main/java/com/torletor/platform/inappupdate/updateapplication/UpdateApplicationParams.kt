package com.torletor.platform.inappupdate.updateapplication

object UpdateApplicationParams {
    const val DATA = "ARGUMENTS"
}
