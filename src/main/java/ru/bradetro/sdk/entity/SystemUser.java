package ru.bradetro.sdk.entity;

public class SystemUser extends Creator {
}
