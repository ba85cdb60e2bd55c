/*
 * Holds a list of the customer's orders, each an Order with ids, names, date, total, quantity,
 * current and original status, a delivery date, a tracking URL and product images. Order is a
 * non-static inner class, so every instance is tied to the ModelOrder that made it.
 * getOrderInstance only builds one; callers must add it to the list themselves.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * One page of the customer's orders. Order is made through getOrderInstance.
 */
public class ModelOrder {
    /**
     * Starts empty; getOrder returns this live list and setOrder stores the caller's list object
     * in its place.
     */
    private ArrayList<Order> order = new ArrayList<>();

    /**
     * A new Order needs an enclosing ModelOrder, which this method supplies; the result holds a
     * reference to this object but is not placed in its list.
     */
    public Order getOrderInstance() {
        return new Order();
    }

    public ArrayList<Order> getOrder() {
        return order;
    }

    public void setOrder(ArrayList<Order> order) {
        this.order = order;
    }

    /**
     * One order of the list.
     */
    public class Order {
        private String entityId = "";
        private String incrementId = "";
        private String storeId = "";
        private String custName = "";
        private String orderName = "";
        private String orderDate = "";
        /**
         * Grand total and quantity are text as set, not numbers, and start as "".
         */
        private String grandTotal = "";
        private String qty = "";
        /**
         * Status and originalStatus are separate text fields; setting one leaves the other
         * unchanged.
         */
        private String status = "";
        private String originalStatus = "";
        private String scheduleDeliveryDate = "";
        private String trackingUrl = "";
        /**
         * Image URLs of the ordered products.
         */
        private String[] images = new String[0];

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getIncrementId() {
            return incrementId;
        }

        public void setIncrementId(String incrementId) {
            this.incrementId = incrementId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getGrandTotal() {
            return grandTotal;
        }

        public void setGrandTotal(String grandTotal) {
            this.grandTotal = grandTotal;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOriginalStatus() {
            return originalStatus;
        }

        public void setOriginalStatus(String originalStatus) {
            this.originalStatus = originalStatus;
        }

        public String getScheduleDeliveryDate() {
            return scheduleDeliveryDate;
        }

        public void setScheduleDeliveryDate(String scheduleDeliveryDate) {
            this.scheduleDeliveryDate = scheduleDeliveryDate;
        }

        public String getTrackingUrl() {
            return trackingUrl;
        }

        public void setTrackingUrl(String trackingUrl) {
            this.trackingUrl = trackingUrl;
        }

        public String[] getImages() {
            return images;
        }

        /**
         * Stores the caller's array itself, so later writes into it change this order's images;
         * the default is a zero-length array, so loops over the images run zero times.
         */
        public void setImages(String[] images) {
            this.images = images;
        }
    }
}
