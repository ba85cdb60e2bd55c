package com.callazo.solucioneselectronica.pojo;

/**
 * One price added by a custom option.
 */
public class ModelPrices {
    /**
     * Starts at 0, so an option whose price was never set adds nothing to a sum.
     */
    private double price = 0;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
