/*
 * Base class of the engine bridges. Subclasses implement sendMessage, which PluginApiRegistry
 * calls with an event name and an entry. The billing callbacks ignore their lists here, so a
 * subclass that does not override them drops billing updates.
 */
package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

/**
 * The bridge to the game engine: sends each event to the game.
 */
public abstract class GameBridge {

    protected abstract void sendMessage(String method, String message);

    public void onBillingIapItemDetails(List<BillingItemDetails> skuList) {
    }

    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> list) {
    }

    public void onBillingSubscribeItemDetails(List<BillingItemDetails> skuList) {
    }

    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> list) {
    }
}
