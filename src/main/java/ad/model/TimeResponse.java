/*
 * Message payload that carries a single integer time value.
 */
package ad.model;

import app.message.Message;
import json.Field;

public class TimeResponse extends Message<TimeResponse.TimeInfo> {
  public static class TimeInfo {
    @Field("")
    public int time;
  }
}
