package com.callazo.solucioneselectronica.pojo;

/**
 * How many reviews gave a number of stars.
 */
public class ModelRatingSummary {
    private int star = 0;
    private int count = 0;

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Widened to float, so dividing by a total keeps the fraction: 3 of 4 gives 0.75, not 0.
     */
    public float getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
