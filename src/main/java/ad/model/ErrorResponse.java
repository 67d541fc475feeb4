/*
 * Message payload that holds only an error's message text.
 */
package ad.model;

import app.message.Message;
import json.Field;

public class ErrorResponse extends Message<ErrorResponse.Error> {
  public static class Error {
    @Field("")
    public String message;
  }
}
