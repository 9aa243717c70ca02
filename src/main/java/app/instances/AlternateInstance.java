package app.instances;

/** The alternative shared instance source. */
public final class AlternateInstance implements InstanceSource {
}
