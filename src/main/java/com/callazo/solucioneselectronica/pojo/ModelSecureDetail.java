/*
 * Carries the answer of the secure-site check: whether the call succeeded, the domain, and the
 * secured flag as a string; all start false or empty.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * Answer of the secure-site check.
 */
public class ModelSecureDetail {
    /**
     * isSuccess is a boolean while isSecuredUrl is a string, so callers test the first directly
     * and compare the second as text.
     */
    private boolean isSuccess = false;
    private String domain = "";
    /**
     * "1" when the site is secured.
     */
    private String isSecuredUrl = "";

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIsSecuredUrl() {
        return isSecuredUrl;
    }

    public void setIsSecuredUrl(String isSecuredUrl) {
        this.isSecuredUrl = isSecuredUrl;
    }
}
