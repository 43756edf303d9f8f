/*
 * Language choice row; @JvmOverloads gives Java a constructor without flagRes, which is then 0.
 */
package app.model

/** A language offered by the language screens: its name, its code ("en", "fr" ...) and its flag. */
class LanguageItem @JvmOverloads constructor(
    @JvmField var name: String,
    @JvmField var code: String,
    @JvmField var flagRes: Int = 0
) {
    @JvmField var selected = false
    @JvmField var shown = false
}
