package com.ironsource.d.l

/**
 * Represents the general application settings
 *
 * @property isExternalArmEventsEnabled Tracks if the external ARM events
 * are enabled or not.
 * @property externalArmEventsUrl The url for external ARM events
 */
data class ApplicationGeneralSettings(
    val isExternalArmEventsEnabled: Boolean = true,
    val externalArmEventsUrl: String =
        "http://outcome-arm-ext.example/aemData"
)
