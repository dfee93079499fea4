package ru.bradetro.sdk.entity;

public class Visitor extends Creator {
}
