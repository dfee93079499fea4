/*
 * Lists the geolocation lookup kinds and gives each one a string value.
 */
package com.torletor.platform.receivemethod.analytics

enum class GeolocationProviderType(val value: String) {
    Suggest("suggest"),
    Geolocate("geolocate"),
    AddressFromSuggest("address_from_suggest")
}
