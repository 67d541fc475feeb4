/*
 * Plain data holder for a store product, with both prices kept as strings.
 */
package com.appsflyer;

public class BillingItemDetails {
    public String id;
    public String type;
    public String price;
    public String originalPrice;
}
