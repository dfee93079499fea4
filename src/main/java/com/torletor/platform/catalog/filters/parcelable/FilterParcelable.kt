package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcelable

abstract class FilterParcelable : Parcelable
