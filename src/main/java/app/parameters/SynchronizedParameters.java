/*
 * Makes get, set and clone lock on the instance, so calls on one object run one at a time.
 */
package app.parameters;

public final class SynchronizedParameters extends Parameters {

  @Override
  public final synchronized Object get(String key) {
    return super.get(key);
  }

  @Override
  public final synchronized ParameterStore set(Object param, String key) {
    return super.set(param, key);
  }

  @Override
  public final synchronized Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
