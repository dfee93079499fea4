/*
 * Single-method interface, usable as a lambda, mapping an experiment name and default to a
 * nullable string.
 */
package com.torletor.platform.netclient

fun interface ExperimentsHeaderResolver {

    fun resolve(experimentName: String, defaultValue: String): String?
}
