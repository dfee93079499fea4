/*
 * Common Parcelable supertype for network error types such as ApiErrorNewParcelable.
 */
package com.torletor.platform.netclient.error

import android.os.Parcelable

interface BaseNetworkErrorParcelable : Parcelable
