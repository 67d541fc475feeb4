/*
 * Message payload that pairs an integer status with a Campaign.
 */
package ad.model;

import app.message.Message;
import json.Field;

public class StatusResponse extends Message<StatusResponse.Status> {
  public static class Status {
    @Field("")
    public CampaignResponse.Campaign campaign;
    @Field("")
    public int status;
  }
}
