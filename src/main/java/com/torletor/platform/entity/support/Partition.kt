/*
 * Holds a separate list of support methods for each of six sections.
 */
package com.torletor.platform.entity.support

data class Partition(
    val profile: List<SupportMethod>,
    val startPage: List<SupportMethod>,
    val order: List<SupportMethod>,
    val orderRate: List<SupportMethod>,
    val auth: List<SupportMethod>,
    val faq: List<SupportMethod>
)
