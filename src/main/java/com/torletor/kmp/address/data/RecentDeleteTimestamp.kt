/*
 * Left-pads a number with zeros: pad(7, 2) yields "07"; longer values stay unchanged.
 */
package com.torletor.kmp.address.data

internal fun pad(v: Int, n: Int) = v.toString().padStart(n, '0')
