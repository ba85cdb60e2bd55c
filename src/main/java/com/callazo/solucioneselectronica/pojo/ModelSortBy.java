/*
 * One sort order for a product list: the field name and the direction, both strings that start
 * empty and are stored exactly as given.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * One sort order of a product list.
 */
public class ModelSortBy {
    private String name = "";
    private String direction = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
