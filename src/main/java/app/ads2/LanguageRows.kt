/*
 * Fixed row lists: languageItems holds the start screen's six languages, each with a name, a
 * language code and a flag drawable, and introItems starts empty. @JvmField lets Java read both as
 * plain static fields.
 */
package app.ads2

import app.model.LanguageItem
import com.alvador.xlsx.viewer.R

/** The language start screen's rows (languageItems) and the intro screen's (introItems). */
object LanguageRows {
    @JvmField
    val languageItems = arrayListOf(
        LanguageItem("English", "en", R.drawable.ic_lg_english),
        LanguageItem("Français", "fr", R.drawable.ic_lg_french),
        LanguageItem("Español", "es", R.drawable.lg_span),
        LanguageItem("Italiano", "it", R.drawable.ic_lg_iatian),
        LanguageItem("हिन्दी", "hi", R.drawable.ic_lg_hindi),
        LanguageItem("Tiếng Việt", "vi", R.drawable.lg_vietnam)
    )

    @JvmField
    val introItems = ArrayList<LanguageItem>()
}
