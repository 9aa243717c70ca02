package app.instances;

/** Something that hands out shared instances. */
public interface InstanceSource {
}
