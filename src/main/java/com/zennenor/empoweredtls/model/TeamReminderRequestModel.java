/*
 * Request body for a reminder message. It holds a medium, a message template, a subject, two
 * parameters, two values and a condition, all Strings. When Gson serializes it, each field goes
 * out under the exact key in its annotation. It can be built either with the no-argument
 * constructor and setters, or all at once with the eight-argument constructor.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class TeamReminderRequestModel {
    /**
     * The JSON key comes from the annotation, not the field name. Renaming a field leaves the
     * request body unchanged, but editing the annotation string changes the key sent.
     */
    @SerializedName("Medium")
    private String Medium;
    @SerializedName("MsgTemplate")
    private String MsgTemplate;
    @SerializedName("Subject")
    private String Subject;
    @SerializedName("AccessibilityParameter1")
    private String AccessibilityParameter1;
    @SerializedName("AccessibilityParameter2")
    private String AccessibilityParameter2;
    @SerializedName("AccessibilityValue1")
    private String AccessibilityValue1;
    @SerializedName("AccessibilityValue2")
    private String AccessibilityValue2;
    @SerializedName("condition1")
    private String condition1;

    /**
     * Leaves every field null; by default Gson leaves null fields out of the JSON it writes.
     */
    public TeamReminderRequestModel() {
    }

    /**
     * All eight arguments are Strings, so the compiler cannot catch swapped ones. The order is
     * medium, template, subject, parameter 1, parameter 2, value 1, value 2, condition, so both
     * parameters come before both values.
     */
    public TeamReminderRequestModel(String medium, String msgTemplate, String subject, String accessibilityParameter1, String accessibilityParameter2, String accessibilityValue1, String accessibilityValue2, String condition1) {
        Medium = medium;
        MsgTemplate = msgTemplate;
        Subject = subject;
        AccessibilityParameter1 = accessibilityParameter1;
        AccessibilityParameter2 = accessibilityParameter2;
        AccessibilityValue1 = accessibilityValue1;
        AccessibilityValue2 = accessibilityValue2;
        this.condition1 = condition1;
    }

    public String getAccessibilityParameter1() {
        return AccessibilityParameter1;
    }

    public String getAccessibilityParameter2() {
        return AccessibilityParameter2;
    }

    public String getAccessibilityValue1() {
        return AccessibilityValue1;
    }

    public String getAccessibilityValue2() {
        return AccessibilityValue2;
    }

    public String getMedium() {
        return Medium;
    }

    public String getMsgTemplate() {
        return MsgTemplate;
    }

    public String getSubject() {
        return Subject;
    }

    /**
     * Despite the is-prefix, it returns the stored String unchanged rather than a boolean.
     */
    public String isCondition1() {
        return condition1;
    }

    public void setAccessibilityParameter1(String accessibilityParameter1) {
        AccessibilityParameter1 = accessibilityParameter1;
    }

    public void setAccessibilityParameter2(String accessibilityParameter2) {
        AccessibilityParameter2 = accessibilityParameter2;
    }

    public void setAccessibilityValue1(String accessibilityValue1) {
        AccessibilityValue1 = accessibilityValue1;
    }

    public void setAccessibilityValue2(String accessibilityValue2) {
        AccessibilityValue2 = accessibilityValue2;
    }

    public void setCondition1(String condition1) {
        this.condition1 = condition1;
    }

    public void setMedium(String medium) {
        Medium = medium;
    }

    public void setMsgTemplate(String msgTemplate) {
        MsgTemplate = msgTemplate;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}
