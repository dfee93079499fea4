package ru.bradetro.sdk.entity;

public class EmployeeTypingEvent extends BaseEntity {

    @Override
    public String getType() {
        return "employeeTyping";
    }
}
