package app.proto;

/** Writes a structured document value by value. */
public interface ProtoWriter {
}
