/*
 * Pairs an external app source with its feature-config entry for display.
 */
package app.model

import app.content.AppSource
import app.featureconfig.ExternalMobileApp

data class ExternalMobileAppsUIModel(
    val externalApp: AppSource,
    val externalMobileApps: ExternalMobileApp
)
