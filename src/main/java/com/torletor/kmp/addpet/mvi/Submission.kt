package com.torletor.kmp.addpet.mvi

public enum class Submission { IDLE, PREPARING_PHOTO, SENDING, FINISHED }
