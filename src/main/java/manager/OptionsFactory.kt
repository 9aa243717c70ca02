/*
 * Single-method factory whose build yields the request settings to use.
 */
package manager

import request.RequestSettings

/** Builds the default request settings. */
interface OptionsFactory {
    fun build(): RequestSettings
}
