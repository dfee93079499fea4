/*
 * Signals that a location lookup produced no usable location, with a message.
 */
package com.lansatec.core.location.entity

class LocationUnavailableException(message: String) : Exception(message)
