package com.torletor.kmp.loyalty.pets

enum class PetGender {
    MALE,
    FEMALE
}
