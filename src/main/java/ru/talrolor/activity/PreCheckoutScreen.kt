package ru.talrolor.activity

interface PreCheckoutScreen
