/*
 * Interface exposing one read-only flag; implementers decide how blockNetwork is enforced.
 */
package app.threadpool

/** Makes the threads of a pool; with [blockNetwork] they may not touch the network. */
interface PoolThreadFactory {
    val blockNetwork: Boolean
}
