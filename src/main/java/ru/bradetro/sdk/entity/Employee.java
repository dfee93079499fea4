package ru.bradetro.sdk.entity;

public class Employee extends Creator {
}
