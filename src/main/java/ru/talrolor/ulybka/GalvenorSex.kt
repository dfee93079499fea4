package ru.talrolor.ulybka

enum class GalvenorSex {
    MALE,
    FEMALE,
}
