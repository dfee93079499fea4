/*
 * Holds the labels and revision counters for one range filter shown in one-click form, with value
 * equality written out by hand. equals and hashCode both use the same six fields, so two states
 * whose fields all match compare equal and hash alike for any caller that compares them.
 */
package com.torletor.platform.catalog.rangefilteroneclick.viewstate

class RangeFilterOneClickViewState(
    val fromRevision: Int,
    val toRevision: Int,
    val filterName: String,
    val fromValue: String,
    val toValue: String,
    val canReset: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RangeFilterOneClickViewState) return false

        if (filterName != other.filterName) return false
        if (fromValue != other.fromValue) return false
        // Revisions are compared alongside the values, so two states with identical text but
        // different revision counts are unequal.
        if (fromRevision != other.fromRevision) return false
        if (toValue != other.toValue) return false
        if (toRevision != other.toRevision) return false
        if (canReset != other.canReset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterName.hashCode()
        result = 31 * result + fromValue.hashCode()
        result = 31 * result + fromRevision
        result = 31 * result + toValue.hashCode()
        result = 31 * result + toRevision
        result = 31 * result + canReset.hashCode()
        return result
    }

    override fun toString(): String {
        return "RangeFilterOneClickViewState(filterName=$filterName, fromValue=$fromValue, fromRevision=$fromRevision, toValue=$toValue, toRevision=$toRevision, canReset=$canReset)"
    }
}
