/*
 * Robolectric tests of CampaignResponse's inner classes, all built on one outer instance:
 * CampaignList.merge, Campaign.isValid and Campaign equality. merge keeps the receiver's values
 * where the other list leaves a field unset and takes them where the other list sets them. It
 * always copies finished. Campaigns count as equal by id alone.
 */
package ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CampaignResponseTest {

    private final CampaignResponse response = new CampaignResponse();

    private CampaignResponse.Campaign campaign(String id, int ttlSeconds) {
        // Campaign and CampaignList are inner classes, so they need the outer response instance to
        // be built.
        CampaignResponse.Campaign campaign = response.new Campaign();
        campaign.id = id;
        campaign.ttlSeconds = ttlSeconds;
        return campaign;
    }

    private CampaignResponse.CampaignList filledList() {
        CampaignResponse.CampaignList list = response.new CampaignList();
        list.campaigns = new ArrayList<>();
        // Every field gets a non-default value, so each merge test can tell which list a field
        // came from.
        list.priority = 3;
        list.weight = 0.5f;
        list.finished = true;
        list.fraction = 0.25f;
        return list;
    }

    @Test
    public void mergeKeepsWhatTheOtherListLeavesUnset() {
        CampaignResponse.CampaignList list = filledList();
        List<CampaignResponse.Campaign> campaigns = list.campaigns;

        // Merging a fresh list must leave the campaigns and the numbers alone.
        list.merge(response.new CampaignList());

        assertSame(campaigns, list.campaigns);
        assertEquals(3, list.priority);
        assertEquals(0.5f, list.weight, 0f);
        assertFalse(list.finished); // finished always follows the other list
        assertEquals(0.25f, list.fraction, 0f);
    }

    @Test
    public void mergeTakesWhatTheOtherListSets() {
        CampaignResponse.CampaignList list = response.new CampaignList();
        CampaignResponse.CampaignList other = filledList();

        list.merge(other);

        // The same list reference is taken over; its contents are not copied.
        assertSame(other.campaigns, list.campaigns);
        assertEquals(3, list.priority);
        assertEquals(0.5f, list.weight, 0f);
        assertTrue(list.finished);
        assertEquals(0.25f, list.fraction, 0f);
    }

    @Test
    public void campaignIsValidWithoutTtlOrUntilItsTtl() {
        // ttlSeconds acts as an expiry time in epoch seconds: 0 means no expiry, one hour ahead is
        // valid, and one hour ago is not.
        int now = (int) (System.currentTimeMillis() / 1000);

        assertTrue(campaign("a", 0).isValid());
        assertTrue(campaign("a", now + 3600).isValid());
        assertFalse(campaign("a", now - 3600).isValid());
    }

    @Test
    public void campaignsAreEqualByTheirId() {
        // Same id with a different ttl: the two are equal and share a hash code, so hash-based
        // sets keep only one.
        assertEquals(campaign("a", 1), campaign("a", 2));
        assertEquals(campaign("a", 1).hashCode(), campaign("a", 2).hashCode());
        assertNotEquals(campaign("a", 1), campaign("b", 1));
    }
}
