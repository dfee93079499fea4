package com.torletor.platform.profile.nps.datasource

// An assessment is always reported as sent; only the grade is compared.
class ServiceAssessment(val grade: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceAssessment) return false

        return grade == other.grade
    }

    override fun hashCode(): Int {
        // The hash mixes the constant sent flag with the grade, so it stays consistent with equals
        // on the grade.
        return true.hashCode() * 31 + grade.hashCode()
    }

    override fun toString(): String {
        return "ServiceAssessment(isSend=true, grade=$grade)"
    }
}
