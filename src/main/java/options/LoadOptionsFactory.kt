/*
 * One method, build_2, supplies each load's starting LoadOptions.
 */
package options

/** Gives the options a load starts from. */
interface LoadOptionsFactory {
    fun build_2(): LoadOptions
}
