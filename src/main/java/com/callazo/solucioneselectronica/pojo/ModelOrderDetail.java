/*
 * Holds the full detail of one order: ids, status, date, customer, billing and shipping addresses,
 * payment and shipping methods, money totals, a tracking URL, four flags, delivery info lines and
 * the ordered products. DeliveryInfo and Product are non-static inner classes, so each one belongs
 * to the ModelOrderDetail that created it. Creating one does not add it, so callers must put it
 * into ddsInfoList or products themselves. Text fields start as "", flags as false, and the lists
 * and addresses as fresh empty objects.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * Details of one order. DeliveryInfo and Product are made through their get...Instance methods.
 */
public class ModelOrderDetail {
    private String entityId = "";
    private String incrementId = "";
    private String status = "";
    private String originalStatus = "";
    private String orderDate = "";
    private String customerId = "";
    private String customerName = "";
    private String customerEmail = "";
    /**
     * Both addresses start as new ModelAddress objects, so their getters return an object even for
     * an order that never set them, unless a setter stored null.
     */
    private ModelAddress billingAddress = new ModelAddress();
    private ModelAddress shippingAddress = new ModelAddress();
    /**
     * Stored on its own; setting it does not copy one address into the other, so both address
     * fields still need filling.
     */
    private boolean isBillingShippingSame = false;
    private String paymentMethod = "";
    private String shippingMethod = "";
    /**
     * The money values and the total quantity are text as set; nothing here checks that subTotal,
     * shippingCharge, discount and baseTax agree with grandTotal.
     */
    private String subTotal = "";
    private String shippingCharge = "";
    private String discount = "";
    private String baseTax = "";
    private String grandTotal = "";
    private String totalQty = "";
    private String trackingUrl = "";
    /**
     * These four flags start false and are set one at a time; no setter touches any other flag.
     */
    private boolean isCancel = false;
    private boolean isReorder = false;
    private boolean isInvoice = false;
    private boolean isEmail = false;
    /**
     * Delivery lines start empty; the getter returns the live list and the setter stores the
     * caller's list itself, not a copy.
     */
    private ArrayList<DeliveryInfo> ddsInfoList = new ArrayList<>();
    private ArrayList<Product> products = new ArrayList<>();

    /**
     * Returns a new DeliveryInfo bound to this ModelOrderDetail; it is not placed in ddsInfoList
     * until a caller adds it.
     */
    public DeliveryInfo getDeliveryInfoInstance() {
        return new DeliveryInfo();
    }

    /**
     * Returns a new Product tied to this detail; like DeliveryInfo, it is not in products until a
     * caller adds it.
     */
    public Product getProductInstance() {
        return new Product();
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

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public ModelAddress getBillingAddress() {
        return billingAddress;
    }

    /**
     * Stores the given object itself; passing the same object to setShippingAddress too would make
     * both fields share it, so a change made through one getter would show through the other.
     */
    public void setBillingAddress(ModelAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public ModelAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(ModelAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public boolean isBillingShippingSame() {
        return isBillingShippingSame;
    }

    public void setBillingShippingSame(boolean billingShippingSame) {
        isBillingShippingSame = billingShippingSame;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBaseTax() {
        return baseTax;
    }

    public void setBaseTax(String baseTax) {
        this.baseTax = baseTax;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public boolean isReorder() {
        return isReorder;
    }

    public void setReorder(boolean reorder) {
        isReorder = reorder;
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    public void setEmail(boolean email) {
        isEmail = email;
    }

    public ArrayList<DeliveryInfo> getDdsInfoList() {
        return ddsInfoList;
    }

    public void setDdsInfoList(ArrayList<DeliveryInfo> ddsInfoList) {
        this.ddsInfoList = ddsInfoList;
    }

    /**
     * Returns the live list, so adding a Product from getProductInstance here is what makes it
     * part of this order.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    /**
     * One delivery date, slot or charge line.
     */
    public class DeliveryInfo {
        /**
         * A label and value pair kept as text; what a line means comes only from its label.
         */
        private String label = "";
        private String value = "";

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One ordered product.
     */
    public class Product {
        private String id = "";
        private String name = "";
        private String sku = "";
        private String image = "";
        /**
         * Quantity, unit price and row total are text as set; rowTotal is stored as given, not
         * computed here from qty and unitPrice.
         */
        private String qty = "";
        private String unitPrice = "";
        private String rowTotal = "";
        private String options = "";
        /**
         * Raw JSON text of the chosen attributes.
         */
        private String attributeInfo = "";
        /**
         * Raw JSON text of the download links.
         */
        private String downloadInfo = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getRowTotal() {
            return rowTotal;
        }

        public void setRowTotal(String rowTotal) {
            this.rowTotal = rowTotal;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        /**
         * Returns the raw text unparsed; it is "" by default, which is not valid JSON, so callers
         * that parse it should check for empty text first.
         */
        public String getAttributeInfo() {
            return attributeInfo;
        }

        public void setAttributeInfo(String attributeInfo) {
            this.attributeInfo = attributeInfo;
        }

        /**
         * Like getAttributeInfo, returns unparsed text that is "" by default, so check for empty
         * text before parsing.
         */
        public String getDownloadInfo() {
            return downloadInfo;
        }

        public void setDownloadInfo(String downloadInfo) {
            this.downloadInfo = downloadInfo;
        }
    }
}
