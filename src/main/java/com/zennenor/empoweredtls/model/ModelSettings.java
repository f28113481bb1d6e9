package com.zennenor.empoweredtls.model;

/**
 * One of the organisation's user attributes (a profile column): whether it is configured, its
 * field type, the column name and the label shown for it.
 */
public class ModelSettings {
    private boolean configured;
    private String fieldType;
    private String changedColumnName;
    private String configuredColumnName;

    public boolean isConfigured() {
        return configured;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getChangedColumnName() {
        return changedColumnName;
    }

    public void setChangedColumnName(String changedColumnName) {
        this.changedColumnName = changedColumnName;
    }

    public String getConfiguredColumnName() {
        return configuredColumnName;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }
}
