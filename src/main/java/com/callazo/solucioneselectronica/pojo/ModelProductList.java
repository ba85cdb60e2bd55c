/*
 * One page of a product list: the current and next page and the item count as strings, plus the
 * products on this page in a list that starts empty.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * One page of a product list.
 */
public class ModelProductList {
    private String currentPage = "";
    private String nextPage = "";
    private String itemCount = "";
    /**
     * getProductList returns this same list object, so callers appending to it modify this page
     * directly; setProductList replaces it.
     */
    private ArrayList<ModelProducts> productList = new ArrayList<>();

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public ArrayList<ModelProducts> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<ModelProducts> productList) {
        this.productList = productList;
    }
}
