// Stand-in for the Yandex MapKit runtime, which no registry serves: a service could not be reached.
package com.yandex.runtime.network

import com.yandex.runtime.Error

interface NetworkError : Error
