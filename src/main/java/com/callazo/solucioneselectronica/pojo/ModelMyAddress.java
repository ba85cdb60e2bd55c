/*
 * Pairs the customer's id and email with their saved addresses; the address list starts empty, and
 * the setter stores the caller's list itself, so edits to that list show through getAddressList.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * The customer's email and saved addresses.
 */
public class ModelMyAddress {
    private String id = "";
    private String email = "";
    private ArrayList<ModelAddress> addressList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<ModelAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<ModelAddress> addressList) {
        this.addressList = addressList;
    }
}
