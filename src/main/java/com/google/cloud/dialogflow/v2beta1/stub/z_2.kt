package com.google.cloud.dialogflow.v2beta1.stub

/** The marker a caller may pass to pick FunctionSwitch's kind 1; it carries nothing. */
class z_2
