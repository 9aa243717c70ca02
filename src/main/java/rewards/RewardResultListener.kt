/*
 * Declares the one callback that receives a rewarded ad's final status; requestCode may be null.
 */
package rewards

import admodel.RewardStatus

/** Told how a rewarded ad ended for the action behind it. */
interface RewardResultListener {
    fun onRewardResult(requestCode: Int?, status: RewardStatus)
}
