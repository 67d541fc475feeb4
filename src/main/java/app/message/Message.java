package app.message;

/**
 * Base class of the server messages; T is the type of the message's data.
 */
public class Message<T> {
}
