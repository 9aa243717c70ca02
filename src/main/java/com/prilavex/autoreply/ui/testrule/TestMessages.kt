package com.prilavex.autoreply.ui.testrule

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.rulestore.ReceiveTestHolderBinding
import app.autoreply.rulestore.RowBinding

/** A reply received on the test notification: its text and the time it arrived. */
class ReceiveTestMessageModel(val sender: String, val sentTime: String)

/** A message typed and sent on the test screen. */
class SendTestMessageModel(val testString: String, val sentTime: String)

class ReceiveTestHolder(val binding: ReceiveTestHolderBinding) : RecyclerView.ViewHolder(binding.root as View)

class SendTestHolder(val binding: RowBinding) : RecyclerView.ViewHolder(binding.root as View)

class TestRuleHeaderHolder(root: ConstraintLayout) : RecyclerView.ViewHolder(root)
