package ru.bradetro.sdk.entity;

public class BradeTroError {
}
