package com.torletor.kmp.goals.data.profile

enum class PetType {
    Cat,
    Dog,
    Other,
}
