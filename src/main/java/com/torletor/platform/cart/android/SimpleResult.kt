package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult

typealias SimpleResult<D> = NetworkResult<D, BaseNetworkError>
