/*
 * Wraps a DataStore transform so every result the store commits passes through toPreferences
 * first.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences

/** The update step of DelegatingDataStore: runs the transform and hands on its result frozen. */
class CommitPreferences(
    private val transform: suspend (Preferences) -> Preferences
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences = transform(preferences).toPreferences()
}
