package w7

import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder

/** Koin's AndroidParametersHolder(extras): view-model parameters that can read the CreationExtras. */
fun a_2(extras: CreationExtras): AndroidParametersHolder = AndroidParametersHolder(extras = extras)
