package com.torletor.kmp.goals.data.profile

enum class GoalUserInfoQuestionName {
    GENDER,
    BIRTHDATE,
    CHILDREN,
    PETS,
    CAR,
}
