/*
 * Plain data holders for an ad unit's offer, with every field tagged @Field: a Result carries an
 * Offer and a token, an Offer joins a ProductList and a Score, and a ProductList holds two Product
 * lists.
 */
package ad.model;

import app.message.Message;
import json.Field;

import java.util.List;

public class AdUnitConfig extends Message<CampaignResponse.CampaignWrapper> {
    public static class Result {
        @Field("")
        public Offer offer = null;
        @Field("")
        public String token = null;
    }

    /**
     * Offer is not static, so each instance needs an enclosing AdUnitConfig.
     */
    public class Offer {
        @Field("")
        public ProductList products;
        @Field("")
        public Score score;
    }

    public static class ProductList {
        @Field("")
        public List<Product> items;
        @Field("")
        public List<Product> alternates;
    }

    public static class Product {
        @Field("")
        public String name;
        @Field("")
        public String product_id;
    }

    public class Score {
        @Field("")
        public float value;
    }
}
