package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcelable

internal abstract class FilterParcelable : Parcelable
