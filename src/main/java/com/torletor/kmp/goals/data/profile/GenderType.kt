package com.torletor.kmp.goals.data.profile

enum class GenderType(val serverValue: Int) {
    Male(1),
    Female(2),
}
