package app.proto;

/** Reads a structured document value by value. */
public interface ProtoReader {
}
