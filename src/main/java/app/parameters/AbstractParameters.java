package app.parameters;

public abstract class AbstractParameters implements ParameterStore {

  public AbstractParameters() {}

  public AbstractParameters(int i) {}

  /** Convenience utility for reading a boolean-valued parameter with a default. */
  public final boolean getBoolean(String key, boolean defaultValue) {
    // A stored value that is not a Boolean throws ClassCastException instead of using the default.
    Boolean value = (Boolean) get(key);
    return value != null ? value : defaultValue;
  }

  /** Convenience utility for reading a int-valued parameter with a default. */
  public final int getInt(int defaultValue, String key) {
    // Arguments here are default first, then key, the reverse of getBoolean.
    Integer value = (Integer) get(key);
    return value != null ? value : defaultValue;
  }

}
