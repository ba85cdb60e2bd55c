/*
 * Pairs one basic-detail object with a list of addresses. Both start as new empty instances, so
 * the getters return null only after a setter has stored null. Setters keep the passed references
 * as given.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

public class ModelAddressDetail {
    private ModelBasicDetail basicDetail = new ModelBasicDetail();
    private ArrayList<ModelAddress> addresses = new ArrayList<>();

    public ModelBasicDetail getBasicDetail() {
        return basicDetail;
    }

    public void setBasicDetail(ModelBasicDetail basicDetail) {
        this.basicDetail = basicDetail;
    }

    public ArrayList<ModelAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<ModelAddress> addresses) {
        this.addresses = addresses;
    }
}
