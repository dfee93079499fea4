package ru.bradetro.sdk.entity;

public abstract class Creator {
}
