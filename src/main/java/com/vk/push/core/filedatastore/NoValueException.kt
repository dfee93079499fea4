/*
 * Signals, as an IllegalStateException, that no stored value was found.
 */
package com.vk.push.core.filedatastore

class NoValueException(override val message: String = "No value found") : IllegalStateException(message)
