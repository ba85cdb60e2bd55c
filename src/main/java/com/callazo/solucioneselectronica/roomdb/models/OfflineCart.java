/*
 * Room entity for one pending cart line, keyed by the text column pid. The other eleven columns
 * hold the line's request values as strings, several of them under column names that differ from
 * their fields, so queries must use the column names.
 */
package com.callazo.solucioneselectronica.roomdb.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cart line added while offline, sent to the server once the connection is back; every value
 * is kept as text.
 */
@Entity(tableName = "offliencart")
public class OfflineCart {

    /**
     * Room needs a non-primitive primary key to be non-null. With the cart DAO's
     * replace-on-conflict insert, saving a line under an existing pid overwrites the earlier line.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "pid")
    private String id;

    @ColumnInfo(name = "product")
    private String product;

    @ColumnInfo(name = "item")
    private String item;

    @ColumnInfo(name = "type")
    private String type;

    /**
     * Stored in the related_product column; the field name is plural and the column name is not.
     */
    @ColumnInfo(name = "related_product")
    private String relatedProducts;

    /**
     * Column selected_configurable_option.
     */
    @ColumnInfo(name = "selected_configurable_option")
    private String selectedConfigurableOption;

    @ColumnInfo(name = "super_group")
    private String superGroup;

    /**
     * Column super_attribute, while the field is called superAtt.
     */
    @ColumnInfo(name = "super_attribute")
    private String superAtt;

    @ColumnInfo(name = "options")
    private String options;

    /**
     * The quantity is kept as text, so "2" and "02" are different values, and this class never
     * turns it into a number.
     */
    @ColumnInfo(name = "qty")
    private String qty;

    /**
     * The column name byNow is the same as the field name, unlike the underscored columns around
     * it.
     */
    @ColumnInfo(name = "byNow")
    private String byNow;

    /**
     * Column dds_data, while the field is called ddsData.
     */
    @ColumnInfo(name = "dds_data")
    private String ddsData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelatedProducts() {
        return relatedProducts;
    }

    public void setRelatedProducts(String relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public String getSelectedConfigurableOption() {
        return selectedConfigurableOption;
    }

    public void setSelectedConfigurableOption(String selectedConfigurableOption) {
        this.selectedConfigurableOption = selectedConfigurableOption;
    }

    public String getSuperGroup() {
        return superGroup;
    }

    public void setSuperGroup(String superGroup) {
        this.superGroup = superGroup;
    }

    public String getSuperAtt() {
        return superAtt;
    }

    public void setSuperAtt(String superAtt) {
        this.superAtt = superAtt;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getByNow() {
        return byNow;
    }

    public void setByNow(String byNow) {
        this.byNow = byNow;
    }

    public String getDdsData() {
        return ddsData;
    }

    public void setDdsData(String ddsData) {
        this.ddsData = ddsData;
    }
}
