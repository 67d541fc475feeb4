/*
 * Plain data holder for a purchase not yet consumed: product id and order id.
 */
package com.appsflyer;

public class BillingIapUnconsumedItem {
    public String id;
    public String orderId;
}
