package com.lansatec.core.error.errors

import android.Manifest

/**
 * Both Throwable and BaseError, so it can be thrown and also matched as a BaseError.
 */
class PermissionError : Throwable(), BaseError {
    //пока только разрешение на использование камеры
    val permission = Manifest.permission.CAMERA
}
