/*
 * Two-state outcome of a rewarded ad: granted or not.
 */
package admodel

/** Whether the user earned the reward of a rewarded ad. */
enum class RewardStatus {
    GRANTED,
    NOT_GRANTED,
}
