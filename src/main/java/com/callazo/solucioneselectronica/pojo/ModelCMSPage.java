/*
 * Keeps a page title and its content as strings, both empty by default; being Serializable, it can
 * pass through Java serialization with both fields.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * One CMS page with its HTML content.
 */
public class ModelCMSPage implements Serializable {
    private String title = "";
    private String content = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
