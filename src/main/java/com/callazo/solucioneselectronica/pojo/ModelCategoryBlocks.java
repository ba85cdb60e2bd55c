/*
 * Describes one dashboard tile: what it opens, through type, categoryId, productId or url, its
 * image name and path, and display flags. Most fields have getters and setters, while id, imgName,
 * isShowing and status can only be written here.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * One banner, offer or featured-category tile of the dashboard.
 */
public class ModelCategoryBlocks {
    private String id = "";
    private String title = "";
    /**
     * What the tile opens: "category", "product" or an offer type.
     */
    private String type = "";
    private String categoryId = "";
    private String productId = "";
    private String url = "";
    private String imgName = "";
    private String imgPath = "";
    private String byiUrl = "";
    /**
     * Both flags start false; only isPreloaded can be read back.
     */
    private boolean isPreloaded = false;
    private boolean isShowing = false;
    private int status = 0;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * categoryId, productId and url are independent fields; setting one leaves the others as they
     * were, so a tile can hold several targets at once.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * Returns the image path as set; imgName is stored separately and has no getter, so the path
     * is the only image value readable here.
     */
    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getByiUrl() {
        return byiUrl;
    }

    public void setByiUrl(String byiUrl) {
        this.byiUrl = byiUrl;
    }

    public boolean isPreloaded() {
        return isPreloaded;
    }

    public void setPreloaded(boolean preloaded) {
        isPreloaded = preloaded;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
