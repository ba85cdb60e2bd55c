/*
 * Holds the shipping choices for the checkout address as ShippingMethod carriers, each with
 * MethodValue rates, plus a refusal message and delivery date settings in a ModelDDS. MethodValue
 * and ShippingMethod are inner, non-static classes, so they are created through
 * getShippingMethodInstance and getMethodValueInstance, which bind them to the enclosing
 * ModelShipping. Lists start empty and modelDDS starts as a new ModelDDS, so none of them is null
 * until null is set.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * Shipping methods for the checkout address, with the delivery date settings. ShippingMethod is
 * made through getShippingMethodInstance.
 */
public class ModelShipping {
    /**
     * Non-empty when the server refuses.
     */
    private String message = "";
    private ArrayList<ShippingMethod> methods = new ArrayList<>();
    /**
     * Starts false; its getter is isDDSInCheckOutPage and its setter is setDDSInCheckOutPage.
     */
    private boolean isDDSInCheckOutPage = false;
    private ModelDDS modelDDS = new ModelDDS();

    /**
     * The new ShippingMethod is not added to methods; the caller adds it once it is filled.
     */
    public ShippingMethod getShippingMethodInstance() {
        return new ShippingMethod();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ShippingMethod> getMethods() {
        return methods;
    }

    public void setMethods(ArrayList<ShippingMethod> methods) {
        this.methods = methods;
    }

    public boolean isDDSInCheckOutPage() {
        return isDDSInCheckOutPage;
    }

    public void setDDSInCheckOutPage(boolean DDSInCheckOutPage) {
        isDDSInCheckOutPage = DDSInCheckOutPage;
    }

    public ModelDDS getModelDDS() {
        return modelDDS;
    }

    public void setModelDDS(ModelDDS modelDDS) {
        this.modelDDS = modelDDS;
    }

    /**
     * One rate of a carrier.
     */
    public class MethodValue {
        private String label = "";
        /**
         * The method code sent back when this rate is chosen.
         */
        private String value = "";
        /**
         * The rate is kept as the string received; nothing here parses it into a number.
         */
        private String rate = "";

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

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * One carrier with its rates. MethodValue is made through getMethodValueInstance.
     */
    public class ShippingMethod {
        private String code = "";
        private String name = "";
        private ArrayList<MethodValue> methodValues = new ArrayList<>();

        /**
         * MethodValue is an inner class of ModelShipping, so the new object's enclosing instance
         * is the ModelShipping, not this ShippingMethod. It is not added to methodValues.
         */
        public MethodValue getMethodValueInstance() {
            return new MethodValue();
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<MethodValue> getMethodValues() {
            return methodValues;
        }

        public void setMethodValues(ArrayList<MethodValue> methodValues) {
            this.methodValues = methodValues;
        }
    }
}
