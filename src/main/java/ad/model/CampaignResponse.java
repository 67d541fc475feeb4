/*
 * Models a campaign list reply: CampaignWrapper holds a CampaignList, which groups Campaign
 * entries with ranking values and can take in a newer list through merge. A Campaign checks its
 * expiry against HeartbeatTimer's server time and compares equal by id alone.
 */
package ad.model;

import android.text.TextUtils;

import app.message.Message;
import billing.HeartbeatTimer;
import json.Field;
import util.StringDecoder;

import java.util.List;

public class CampaignResponse extends Message<CampaignResponse.CampaignWrapper> {
    public class CampaignWrapper {
        @Field("")
        public CampaignList list;
    }

    public class CampaignList {
        @Field("")
        public List<Campaign> campaigns;

        @Field("")
        public String title;

        @Field("")
        public int priority = Integer.MIN_VALUE;

        @Field("")
        public float weight = 0f;

        @Field("")
        public boolean finished;

        @Field("")
        public float fraction = -1f;

        /**
         * Copies only the values the incoming list set, treating each default as unset: null
         * campaigns, Integer.MIN_VALUE priority, zero weight and negative fraction keep this
         * list's values, finished is always copied, and title is never merged. For example,
         * incoming priority MIN_VALUE with fraction 0 keeps the old priority but sets fraction to
         * 0.
         */
        public void merge(CampaignResponse.CampaignList list) {
            if (list.campaigns != null) {
                campaigns = list.campaigns;
            }

            if (list.priority != Integer.MIN_VALUE) {
                priority = list.priority;
            }

            if (list.weight != 0) {
                weight = list.weight;
            }

            if (list.finished != finished) {
                finished = list.finished;
            }

            if (list.fraction >= 0) {
                fraction = list.fraction;
            }
        }
    }

    public class Campaign {
        @Field("")
        public int count;

        @Field("")
        public int ttlSeconds;

        @Field("")
        public String id;

        @Field("")
        public String group;

        @Field("")
        public String name;

        public boolean isValid() {
            // A zero ttlSeconds never expires; otherwise it is multiplied as a long, so 3,000,000
            // gives 3,000,000,000 without int overflow, and it must exceed the server time.
            return ttlSeconds == 0 || ttlSeconds * 1000L > HeartbeatTimer.getInstance().getServerTime();
        }

        public boolean hasIdPrefix() {
            // Requires a non-null id, since startsWith is called on it.
            return id.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;

            if (obj == null || getClass() != obj.getClass())
                return false;

            Campaign campaign = (Campaign) obj;

            // TextUtils.equals treats two null ids as equal, which matches hashCode returning 0
            // for a null id.
            return TextUtils.equals(campaign.id, id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
