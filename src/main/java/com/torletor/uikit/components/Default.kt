package com.torletor.uikit.components

data object Default : Type
