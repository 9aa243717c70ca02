/*
 * Receives a compressed-profile notice and a result code with its accompanying data.
 */
package app.profile;

/** Told how installing the baseline profile went. */
public interface InstallCallback {
   void logCompressed();

   void logResult(int code, Object data);
}
