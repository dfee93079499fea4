package com.torletor.kmp.addpet.mvi

public enum class PhotoSource { CAMERA, GALLERY }
