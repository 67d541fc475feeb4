/*
 * Forwards plugin callbacks to a Unity game. Each of the four billing callbacks turns its list
 * into a JSON array string and passes it to sendMessage under its own decoded method name.
 * sendMessage hands the method and payload to UnityPlayer.UnitySendMessage, addressed to the
 * object named by unityObjectName, but only after the shared plugin core reports the game
 * initialized. All three converters share one shape: iterate the list, build one JSONObject per
 * entry, and add that object's serialized string to the array.
 */
package app.bridge.unity;

import android.util.Log;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.GameBridge;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringDecoder;

/**
 * Unity特有实现
 */
public class UnityBridge extends GameBridge {
    /**
     * Name of the Unity object that receives every message; UnitySendMessage invokes the named
     * method on this object.
     */
    private final String unityObjectName = StringDecoder.decode(new byte[] {}, "");

    @Override
    protected void sendMessage(String method, String message) {
        // Messages that arrive before initialization are logged and dropped, not queued.
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        } else {
            UnityPlayer.UnitySendMessage(this.unityObjectName, method, message);
        }
    }

    @Override
    public void onBillingIapItemDetails(List<BillingItemDetails> skuList) {
        // In-app and subscription detail callbacks use the same converter, so Unity receives the
        // same payload shape for both and only the method name differs.
        this.sendMessage(StringDecoder.decode(new byte[] {}, ""), this.toIapDetailsJson(skuList));
    }

    @Override
    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> list) {
        this.sendMessage(StringDecoder.decode(new byte[] {}, ""), this.toUnconsumedItemsJson(list));
    }

    @Override
    public void onBillingSubscribeItemDetails(List<BillingItemDetails> skuList) {
        this.sendMessage(StringDecoder.decode(new byte[] {}, ""), this.toIapDetailsJson(skuList));
    }

    @Override
    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> list) {
        this.sendMessage(StringDecoder.decode(new byte[] {}, ""), this.toSubscriptionJson(list));
    }

    /**
     * Each array element is a JSON object serialized to a string, not a nested object, so the
     * receiver must parse each element again; two SKUs give an array of two strings. An empty list
     * yields "[]", and any exception, such as one from a null list, yields an empty string
     * instead.
     */
    private String toIapDetailsJson(List<BillingItemDetails> skuList) {
        try {
            JSONArray array = new JSONArray();
            Iterator<BillingItemDetails> iterator = skuList.iterator();

            while(iterator.hasNext()) {
                BillingItemDetails skuDetail = iterator.next();
                JSONObject jobj = new JSONObject();
                jobj.put(StringDecoder.decode(new byte[] {}, ""), skuDetail.id);
                jobj.put(StringDecoder.decode(new byte[] {}, ""), skuDetail.type);
                jobj.put(StringDecoder.decode(new byte[] {}, ""), skuDetail.price);
                jobj.put(StringDecoder.decode(new byte[] {}, ""), skuDetail.originalPrice);
                array.put(jobj.toString());
            }

            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the callback still fires, carrying an empty string instead of an array.
            return "";
        }
    }

    /**
     * Uses the same string-per-element layout as toIapDetailsJson, holding only the id and order
     * id of each unconsumed purchase.
     */
    private String toUnconsumedItemsJson(List<BillingIapUnconsumedItem> items) {
        try {
            JSONArray array = new JSONArray();
            Iterator<BillingIapUnconsumedItem> iterator = items.iterator();

            while(iterator.hasNext()) {
                BillingIapUnconsumedItem item = iterator.next();
                JSONObject jobj = new JSONObject();
                jobj.put(StringDecoder.decode(new byte[] {}, ""), item.id);
                jobj.put(StringDecoder.decode(new byte[] {}, ""), item.orderId);
                array.put(jobj.toString());
            }

            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same string-per-element layout, holding each subscription's id and expiry time.
     */
    private String toSubscriptionJson(List<BillingSubscriptionItem> subscriptions) {
        try {
            JSONArray array = new JSONArray();
            Iterator<BillingSubscriptionItem> iterator = subscriptions.iterator();

            while(iterator.hasNext()) {
                BillingSubscriptionItem sub = iterator.next();
                JSONObject jobj = new JSONObject();
                jobj.put(StringDecoder.decode(new byte[] {}, ""), sub.id);
                jobj.put(StringDecoder.decode(new byte[] {}, ""), sub.expireTime);
                array.put(jobj.toString());
            }

            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
