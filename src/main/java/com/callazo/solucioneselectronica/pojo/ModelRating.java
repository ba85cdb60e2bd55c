/*
 * Holds the rating questions of the review form as a list of Rating, each with its own Option
 * list. Rating and Option are inner, non-static classes, so outside code creates them through
 * getRatingInstance and Rating.getOptionInstance, which bind each new object to the enclosing
 * ModelRating.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * The rating questions of the review form. Rating is made through getRatingInstance.
 */
public class ModelRating {
    private ArrayList<Rating> ratings = new ArrayList<>();

    /**
     * Returns a new Rating without adding it to ratings; the caller adds it to the list once it is
     * filled.
     */
    public Rating getRatingInstance() {
        return new Rating();
    }

    public ArrayList<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(ArrayList<Rating> ratings) {
        this.ratings = ratings;
    }

    /**
     * One star value of a rating.
     */
    public class Option {
        private String optionId = "";
        private String optionValue = "";

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }
    }

    /**
     * One rating question, e.g. price or quality, with one option per star.
     */
    public class Rating {
        private String ratingId = "";
        private String ratingCode = "";
        private ArrayList<Option> options = new ArrayList<>();

        /**
         * Option is an inner class of ModelRating, so the new Option's enclosing instance is this
         * Rating's ModelRating, not this Rating; the option is not added to options.
         */
        public Option getOptionInstance() {
            return new Option();
        }

        public String getRatingId() {
            return ratingId;
        }

        public void setRatingId(String ratingId) {
            this.ratingId = ratingId;
        }

        public String getRatingCode() {
            return ratingCode;
        }

        public void setRatingCode(String ratingCode) {
            this.ratingCode = ratingCode;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Option> options) {
            this.options = options;
        }
    }
}
