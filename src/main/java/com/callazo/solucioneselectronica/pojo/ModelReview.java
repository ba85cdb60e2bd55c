/*
 * Holds one page of a product's reviews: the total count, the next-page marker, a flag, the
 * per-star summaries and the reviews themselves. Review and Rating are inner, non-static classes,
 * so they are created through getReviewInstance and Review.getRatingInstance, which supply the
 * enclosing ModelReview. Both lists start empty, and the getters return the stored lists
 * themselves, so changes to a returned list change this page.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * One page of a product's reviews with the rating summary. Review is made through
 * getReviewInstance.
 */
public class ModelReview {
    /**
     * Stored as an int, but getTotalReview widens it to float, so 12 reviews read back as 12.0f; a
     * caller dividing by it gets float division, not integer division.
     */
    private int totalReview = 0;
    private String nextPage = "";
    /**
     * True when no further page is left.
     */
    private boolean isDataAvailable = false;
    private ArrayList<ModelRatingSummary> ratingSummaries = new ArrayList<>();
    private ArrayList<Review> reviews = new ArrayList<>();

    /**
     * The new Review is not added to reviews; the caller adds it after filling it.
     */
    public Review getReviewInstance() {
        return new Review();
    }

    public float getTotalReview() {
        return totalReview;
    }

    public void setTotalReview(int totalReview) {
        this.totalReview = totalReview;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public boolean isDataAvailable() {
        return isDataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        isDataAvailable = dataAvailable;
    }

    public ArrayList<ModelRatingSummary> getRatingSummaries() {
        return ratingSummaries;
    }

    public void setRatingSummaries(ArrayList<ModelRatingSummary> ratingSummaries) {
        this.ratingSummaries = ratingSummaries;
    }

    public ArrayList<Review> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<Review> reviews) {
        this.reviews = reviews;
    }

    /**
     * One rating given in a review.
     */
    public class Rating {
        private String ratingCode = "";
        private String ratingValue = "";

        public void setRatingCode(String ratingCode) {
            this.ratingCode = ratingCode;
        }

        public void setRatingValue(String ratingValue) {
            this.ratingValue = ratingValue;
        }
    }

    /**
     * One review. Rating is made through getRatingInstance.
     */
    public class Review {
        private String reviewId = "";
        private String title = "";
        private String details = "";
        private String nickname = "";
        private String createdAt = "";
        /**
         * Stored as an int and read back as a float by getAvgRating, so 80 becomes 80.0f.
         */
        private int avgRating = 0;
        private ArrayList<Rating> ratings = new ArrayList<>();

        /**
         * Rating is an inner class of ModelReview, so the new Rating's enclosing instance is the
         * ModelReview, not this Review. It is not added to ratings, so the caller builds a list
         * and passes it to setRatings.
         */
        public Rating getRatingInstance() {
            return new Rating();
        }

        public void setReviewId(String reviewId) {
            this.reviewId = reviewId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public float getAvgRating() {
            return avgRating;
        }

        public void setAvgRating(int avgRating) {
            this.avgRating = avgRating;
        }

        /**
         * Replaces the whole list with the given one, so earlier ratings of this review are
         * dropped.
         */
        public void setRatings(ArrayList<Rating> ratings) {
            this.ratings = ratings;
        }
    }
}
