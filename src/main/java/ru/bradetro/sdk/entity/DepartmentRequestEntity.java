package ru.bradetro.sdk.entity;

public class DepartmentRequestEntity extends BaseEntity {

    @Override
    public String getType() {
        return "departmentRequest";
    }
}
