package ru.velrovio.sdk.network

class NetworkClient
