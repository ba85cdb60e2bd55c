/*
 * Wraps one list of items that starts empty and non-null and is passed by reference through its
 * getter and setter; marked Serializable.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelItemList implements Serializable {
    private ArrayList<ModelItem> listItems = new ArrayList<>();

    public ArrayList<ModelItem> getListItems() {
        return listItems;
    }

    public void setListItems(ArrayList<ModelItem> listItems) {
        this.listItems = listItems;
    }
}
