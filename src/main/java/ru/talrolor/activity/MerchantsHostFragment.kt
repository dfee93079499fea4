package ru.talrolor.activity

interface MerchantsHostFragment
