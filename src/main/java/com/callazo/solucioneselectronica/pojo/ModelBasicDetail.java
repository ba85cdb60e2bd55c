/*
 * Carries a customer's id, first and last name and e-mail. Only the e-mail has a getter, so the
 * other three values can be set but not read back through this class.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * The customer's own details sent with the address list.
 */
public class ModelBasicDetail {
    private String entityId = "";
    private String firstName = "";
    private String lastName = "";
    private String emailId = "";

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
