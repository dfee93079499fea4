package ru.bradetro.sdk.entity;

public class Department extends BaseEntity {

    @Override
    public String getType() {
        return "department";
    }
}
