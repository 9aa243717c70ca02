/*
 * Stores parameters in a ConcurrentHashMap. set ignores a null key and removes the key when the
 * value is null, because the map accepts neither as an entry. clone gives the copy its own map.
 */
package app.parameters;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Parameters extends AbstractParameters implements Serializable, Cloneable {

  public ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

  public Parameters() {
    super(0);
  }

  @Override
  public Object get(String key) {
    return values.get(key);
  }

  @Override
  public ParameterStore set(Object value, String key) {
    if(key==null){
      return this;
    }
    if(value!=null) {
      values.put(key, value);
    }else{
      values.remove(key);
    }
    return this;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies the field by reference, so without the next line both objects would share
    // one map. The values themselves stay shared.
    Parameters copy = (Parameters) super.clone();
    copy.values = new ConcurrentHashMap<>();
    for (Map.Entry<String, Object> e : values.entrySet()) {
      copy.set(e.getValue(), e.getKey());
    }
    return copy;
  }

  /** Enables toString debug printing. */
  @Override
  public final String toString() {
    return "[parameters=" + values + "]";
  }
}
