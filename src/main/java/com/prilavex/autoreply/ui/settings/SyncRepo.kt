package com.prilavex.autoreply.ui.settings

import app.cloud.DriveSyncService

/** The Drive and Sheets service as the settings screen injects it. */
typealias SyncRepo = DriveSyncService
