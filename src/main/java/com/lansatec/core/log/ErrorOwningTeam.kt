/*
 * Teams an error can be assigned to; OMLOY's id is "LOY".
 */
package com.lansatec.core.log

enum class ErrorOwningTeam(val id: String) {
    CL("CL"),
    GR("GR"),
    MI("MI"),
    OMLOY("LOY"),
    SE("SE"),
    CH("CH"),
    DEFAULT("default_team"),
}
