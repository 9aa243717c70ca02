/*
 * Public fields carrying a key spec, a key producer and a result array.
 */
package app.keys;

import app.keyspec.KeySpec;

public final class KeyHolder implements KeyBundle {

    public KeySpec keySpec;
    public KeyProducer keyFactory;
    public Object[] result;
}
