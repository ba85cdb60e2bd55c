/*
 * Gathers what is needed to draw and price the options of one product: its type and status,
 * grouped child products, configurable attributes and their values, custom options and their
 * values, download links, option prices and a price format. Attribute, ConfigOption, CustomOption,
 * ModelLinkOptions, ModelLinks and Option are inner, non-static classes, so each instance is tied
 * to a ModelConfig. The factory methods create them from that enclosing object, and Attribute,
 * CustomOption and ModelLinks offer factories for their own child values. Every list and array
 * starts empty and every string empty, so an unset part reads as empty rather than null.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * Options of the product on screen: configurable attributes, custom options, download links or
 * grouped products. The nested classes are made through the get...Instance methods.
 */
public class ModelConfig {
    /**
     * An int starting at 0; this class gives it no meaning and only stores it.
     */
    private int status = 0;
    /**
     * Stored as plain text with no check against the lists below; a config can hold attributes,
     * custom options and links together whatever its type.
     */
    private String type = "";
    /**
     * Child products of a grouped product.
     */
    private ArrayList<ModelProducts> groupProducts = new ArrayList<>();
    /**
     * Attribute ids in display order.
     */
    private String[] attributeKeys = new String[0];
    /**
     * Kept apart from modelPriceFormat; neither is applied to any price inside this class.
     */
    private String currencyFormat = "";
    /**
     * JSON text mapping each child product to its attribute option ids.
     */
    private String index = "";
    /**
     * JSON text: product id to an array of JSON strings with an "img" field.
     */
    private String colorImageURL = "";
    /**
     * The option price list, price format and link holder start as empty objects rather than null,
     * so getters can be chained, e.g. getModelLinks().getModelLinkOptions().size() gives 0 on a
     * fresh config.
     */
    private ArrayList<ModelOptionPrice> optionPriceAl = new ArrayList<>();
    private ModelPriceFormat modelPriceFormat = new ModelPriceFormat();
    private ArrayList<Attribute> attributes = new ArrayList<>();
    private ArrayList<CustomOption> customOptions = new ArrayList<>();
    private ModelLinks modelLinks = new ModelLinks();

    /**
     * Needed because Attribute is an inner class: outside code cannot create one without an
     * enclosing ModelConfig, and this call supplies this one. The new object is not added to
     * attributes; the caller must add it.
     */
    public Attribute getAttributeInstance() {
        return new Attribute();
    }

    /**
     * Same pattern as getAttributeInstance: a new CustomOption bound to this config and not yet
     * added to customOptions.
     */
    public CustomOption getCustomOptionInstance() {
        return new CustomOption();
    }

    /**
     * Builds a fresh ModelLinks without replacing the one in modelLinks; call setModelLinks to
     * store it.
     */
    public ModelLinks getModelLinksInstance() {
        return new ModelLinks();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the live list of grouped children; setGroupProducts replaces the reference instead
     * of merging into it.
     */
    public ArrayList<ModelProducts> getGroupProducts() {
        return groupProducts;
    }

    public void setGroupProducts(ArrayList<ModelProducts> groupProducts) {
        this.groupProducts = groupProducts;
    }

    /**
     * Returns the stored array itself, so writing into it changes this config's order of attribute
     * ids.
     */
    public String[] getAttributeKeys() {
        return attributeKeys;
    }

    public void setAttributeKeys(String[] attributeKeys) {
        this.attributeKeys = attributeKeys;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(String currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    /**
     * Returns the JSON text unparsed; the empty default is not valid JSON, so parse it only when
     * it is non-empty.
     */
    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getColorImageURL() {
        return colorImageURL;
    }

    public void setColorImageURL(String colorImageURL) {
        this.colorImageURL = colorImageURL;
    }

    public ArrayList<ModelOptionPrice> getOptionPriceAl() {
        return optionPriceAl;
    }

    public void setOptionPriceAl(ArrayList<ModelOptionPrice> optionPriceAl) {
        this.optionPriceAl = optionPriceAl;
    }

    public ModelPriceFormat getModelPriceFormat() {
        return modelPriceFormat;
    }

    /**
     * Writes the field that getModelPriceFormat returns.
     */
    public void setPriceFormat(ModelPriceFormat modelPriceFormat) {
        this.modelPriceFormat = modelPriceFormat;
    }

    /**
     * Returns the live list; its order is independent of attributeKeys, which keeps its own order
     * of ids.
     */
    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
    }

    /**
     * Returns the live list; a CustomOption made by getCustomOptionInstance shows here only after
     * it is added.
     */
    public ArrayList<CustomOption> getCustomOptions() {
        return customOptions;
    }

    public void setCustomOptions(ArrayList<CustomOption> customOptions) {
        this.customOptions = customOptions;
    }

    public ModelLinks getModelLinks() {
        return modelLinks;
    }

    public void setModelLinks(ModelLinks modelLinks) {
        this.modelLinks = modelLinks;
    }

    /**
     * A configurable attribute such as colour or size.
     */
    public class Attribute {
        /**
         * selectedOptionId starts empty and stays so until setSelectedOptionId is called.
         */
        private String id = "";
        private String code = "";
        private String label = "";
        private String selectedOptionId = "";
        private ArrayList<Option> options = new ArrayList<>();

        /**
         * Option is an inner class of ModelConfig, not of Attribute, so the new Option is bound to
         * the same enclosing config; it is not added to options until the caller adds it.
         */
        public Option getOptionInstance() {
            return new Option();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Holds one option id as text; nothing here checks that it matches an entry in options.
         */
        public String getSelectedOptionId() {
            return selectedOptionId;
        }

        public void setSelectedOptionId(String selectedOptionId) {
            this.selectedOptionId = selectedOptionId;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Option> options) {
            this.options = options;
        }
    }

    /**
     * One value of a custom option.
     */
    public class ConfigOption {
        /**
         * optionTypeId is the id that goes into CustomOption.selectedOptionId when this value is
         * checked; optionId is a separate id stored alongside it.
         */
        private String optionId = "";
        private String optionTypeId = "";
        private String sku = "";
        private String title = "";
        private String defaultTitle = "";
        private String type = "";
        /**
         * price and defaultPrice are separate strings with their own getters, while priceType, sku
         * and defaultTitle have only setters.
         */
        private String price = "";
        private String defaultPrice = "";
        private String priceType = "";
        /**
         * maxCharacters, maxWidth and maxHeight start at 0 and are stored as given; this class
         * enforces none of them, so any limit check happens where input is read.
         */
        private int maxCharacters = 0;
        /**
         * A single string, not a list; splitting it is left to the caller.
         */
        private String supportedFileTypes = "";
        private int maxWidth = 0;
        private int maxHeight = 0;

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionTypeId() {
            return optionTypeId;
        }

        public void setOptionTypeId(String optionTypeId) {
            this.optionTypeId = optionTypeId;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDefaultPrice() {
            return defaultPrice;
        }

        public void setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public int getMaxCharacters() {
            return maxCharacters;
        }

        public void setMaxCharacters(int maxCharacters) {
            this.maxCharacters = maxCharacters;
        }

        public String getSupportedFileTypes() {
            return supportedFileTypes;
        }

        public void setSupportedFileTypes(String supportedFileTypes) {
            this.supportedFileTypes = supportedFileTypes;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }
    }

    /**
     * A custom option: text field, area, drop-down, radio, checkbox, multiple, date, time or file.
     */
    public class CustomOption {
        private String optionId = "";
        private String title = "";
        private String type = "";
        /**
         * isRequired and order are text, not boolean or int, so compare them as strings.
         */
        private String isRequired = "";
        private String order = "";
        /**
         * Comma-joined option type ids of the checked values.
         */
        private String selectedOptionId = "";
        private ArrayList<ConfigOption> configOptions = new ArrayList<>();

        /**
         * Builds a ConfigOption tied to the same ModelConfig; add it to configOptions to keep it.
         */
        public ConfigOption getConfigOptionInstance() {
            return new ConfigOption();
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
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

        public String getIsRequired() {
            return isRequired;
        }

        public void setIsRequired(String isRequired) {
            this.isRequired = isRequired;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getSelectedOptionId() {
            return selectedOptionId;
        }

        /**
         * Stores the joined text as given and does not split it, remove duplicates or check ids
         * against configOptions; e.g. checking values with type ids 5 and 7 gives "5,7".
         */
        public void setSelectedOptionId(String selectedOptionId) {
            this.selectedOptionId = selectedOptionId;
        }

        public ArrayList<ConfigOption> getConfigOptions() {
            return configOptions;
        }

        public void setConfigOptions(ArrayList<ConfigOption> configOptions) {
            this.configOptions = configOptions;
        }
    }

    /**
     * One download link of a downloadable product.
     */
    public class ModelLinkOptions {
        private String id = "";
        private String title = "";
        private String price = "";
        private String sample = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSample() {
            return sample;
        }

        public void setSample(String sample) {
            this.sample = sample;
        }
    }

    /**
     * The download links of a downloadable product.
     */
    public class ModelLinks {
        private String title = "";
        /**
         * Links can be bought one by one.
         */
        private boolean isPurchasable = false;
        /**
         * Comma-separated ids of the picked links.
         */
        private String selectedLinkIds = "";
        private ArrayList<ModelLinkOptions> modelLinkOptions = new ArrayList<>();

        /**
         * The new ModelLinkOptions is tied to the ModelConfig that holds this ModelLinks, not to
         * the ModelLinks itself, since both are inner classes of ModelConfig.
         */
        public ModelLinkOptions getModelLinkOptionsInstance() {
            return new ModelLinkOptions();
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isPurchasable() {
            return isPurchasable;
        }

        public void setPurchasable(boolean purchasable) {
            isPurchasable = purchasable;
        }

        public String getSelectedLinkIds() {
            return selectedLinkIds;
        }

        /**
         * Stores the id list as given, e.g. "3,8" for two picked links; nothing here checks that
         * the ids exist in modelLinkOptions or strips spaces.
         */
        public void setSelectedLinkIds(String selectedLinkIds) {
            this.selectedLinkIds = selectedLinkIds;
        }

        public ArrayList<ModelLinkOptions> getModelLinkOptions() {
            return modelLinkOptions;
        }

        public void setModelLinkOptions(ArrayList<ModelLinkOptions> modelLinkOptions) {
            this.modelLinkOptions = modelLinkOptions;
        }
    }

    /**
     * One value of an attribute. products are the child product ids that have it.
     */
    public class Option {
        /**
         * parentId and oldPrice have setters but no getters, so they cannot be read back through
         * this class.
         */
        private String id = "";
        private String parentId = "";
        private String label = "";
        private String price = "";
        private String oldPrice = "";
        /**
         * An image URL, or a colour such as "#ff0000" for swatches.
         */
        private String optionImage = "";
        private String[] products = new String[0];

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        /**
         * Returns the raw string; a colour value starts with "#", which tells it apart from an
         * image URL.
         */
        public String getOptionImage() {
            return optionImage;
        }

        public void setOptionImage(String optionImage) {
            this.optionImage = optionImage;
        }

        /**
         * Returns the stored array itself; an option with no products gives a zero-length array,
         * not null, unless setProducts was given null.
         */
        public String[] getProducts() {
            return products;
        }

        public void setProducts(String[] products) {
            this.products = products;
        }
    }
}
