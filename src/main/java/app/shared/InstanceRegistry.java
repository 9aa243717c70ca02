package app.shared;

/** Keeps one shared instance per class. */
public class InstanceRegistry {
}
