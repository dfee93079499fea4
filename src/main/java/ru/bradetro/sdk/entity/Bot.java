package ru.bradetro.sdk.entity;

public class Bot extends Creator {
}
