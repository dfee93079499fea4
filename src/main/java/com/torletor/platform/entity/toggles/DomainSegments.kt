/*
 * Brand with include and exclude string lists; no defaults, so every field is required.
 */
package com.torletor.platform.entity.toggles

data class DomainSegments(val brand: String, val include: List<String>, val exclude: List<String>)
