/*
 * Plain data holder for a subscription; ExampleGame fills expireTime in epoch milliseconds.
 */
package com.appsflyer;

public class BillingSubscriptionItem {
    public String id;
    public long expireTime;
}
