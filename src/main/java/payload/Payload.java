package payload;

/** One item handed to a receiver. */
public interface Payload {
}
