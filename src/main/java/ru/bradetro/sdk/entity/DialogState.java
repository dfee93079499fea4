package ru.bradetro.sdk.entity;

public class DialogState extends BaseEntity {

    public Employee employee;

    @Override
    public String getType() {
        return "state";
    }
}
