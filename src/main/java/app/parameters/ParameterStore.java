/*
 * A key-to-value store with a getter and a chainable setter.
 */
package app.parameters;

public interface ParameterStore {

  Object get(String key);

  /**
   * The value comes first and the key second.
   */
  ParameterStore set(Object param, String key);
}
