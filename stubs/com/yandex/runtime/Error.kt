// Stand-in for the Yandex MapKit runtime, which no registry serves: an error a map service reports.
package com.yandex.runtime

interface Error
