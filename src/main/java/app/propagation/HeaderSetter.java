/*
 * Writes one key and value onto an HttpHeaders carrier per call.
 */
package app.propagation;

import com.google.api.client.http.HttpHeaders;

/** Sets one header on a carrier. */
public interface HeaderSetter {
    void put(HttpHeaders carrier, String key, String value);
}
