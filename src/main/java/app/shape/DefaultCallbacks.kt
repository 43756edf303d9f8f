/*
 * Provides one object that satisfies many library callback interfaces at once, mostly with empty
 * bodies or pass-through returns. It adds a preference summary and helpers for lifecycle dispatch.
 * ShapeAppearanceModel stores its four edges as this type. Its isRoundRect counts an edge as
 * default only when the edge's class is exactly DefaultCallbacks, so any subclass stops a shape
 * from counting as a round rect.
 */
package app.shape

import android.app.Activity
import android.text.Spannable
import android.text.TextUtils
import android.text.method.KeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback
import androidx.arch.core.util.Function
import androidx.core.util.Pools.SimplePool
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.Preference.SummaryProvider
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.callback.StatusCallback
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.google.android.material.shape.EdgeTreatment
import com.alvador.xlsx.viewer.R
import com.google.android.gms.internal.play_billing.zzlk
import java.security.MessageDigest

open class DefaultCallbacks() : EdgeTreatment(), Callback, StatusCallback, CacheKeyUpdater<Any>, OpenHelperFactory,
    Function<Any?, Any?>, SummaryProvider<Preference> {
    override fun onComplete() {}

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        // Any preference other than an EditTextPreference makes this cast throw
        // ClassCastException.
        preference as EditTextPreference

        val text: String? = preference.text

        // An empty or unset text shows the "not set" string; otherwise the text itself.
        if (TextUtils.isEmpty(text)) {
            return preference.context.getString(R.string.not_set)
        }
        return text
    }

    /**
     * The argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(o: Any?) : this()

    open fun onReset() {

    }
    open fun onCreateKeyListener(listener: KeyListener) : KeyListener{
        return listener
    }

    open fun setEnabled(enabled: Boolean) {
    }

    open fun setVisible(enabled: Boolean) {
    }

    open fun onStart() {
    }

    open fun setOverwriteMode(overwrite: Boolean) {
    }
    /**
     * Returns false unless a subclass overrides it. The other open hooks here do nothing by
     * default.
     */
    open fun isEnabled() : Boolean{
        return false
    }
    open fun isSpannableAllowed(editable: Spannable) : Boolean {
        return false
    }

    open fun onStop() {
    }

    /**
     * This method and onCreateKeyListener both return their argument unchanged, so neither wraps
     * input handling.
     */
    open fun onCreateInputConnection(
        connection: InputConnection,
        outAttrs: EditorInfo
    ): InputConnection {
        return connection
    }

    override fun update(bs: ByteArray, o: Any, digest: MessageDigest) {

    }

    override fun onStatus(i: Int, o: Any?) {

    }

    companion object {
        /**
         * A pool of up to 16 objects, shared by all instances through the companion.
         */
        val pool: SimplePool<Any> = SimplePool(16)
        var instance : DefaultCallbacks? =null

        /**
         * Does nothing unless the activity is a LifecycleOwner whose lifecycle is a
         * LifecycleRegistry. In that case the registry moves to the event's state and notifies its
         * observers.
         */
        fun dispatchLifecycle(activity: Activity, e: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycleRegistry = (activity as LifecycleOwner).lifecycle
                if (lifecycleRegistry is LifecycleRegistry)
                    lifecycleRegistry.handleLifecycleEvent(e)
            }
        }
        fun registerLifecycleCallbacks(activity: Activity) {
            // From API 29 on, activity lifecycle callbacks also deliver events; injectIfNeededIn
            // registers them (and adds the report fragment, which is then found below).
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ReportFragment.injectIfNeededIn(activity)
            }
            val manager = activity.fragmentManager
            // The report fragment is added only once per activity.
            if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                manager.beginTransaction().add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                // Runs the commit at once, so the fragment can be found by its tag before this
                // method returns and a repeated call adds no second fragment.
                manager.executePendingTransactions()
            }
        }
    }

    override fun apply(o: Any?): Any? {
        // Throws ClassCastException if the argument is not a zzlk.
        return  (o as zzlk).zzh()
    }
    override fun create(configuration: OpenHelperConfiguration): SupportSQLiteOpenHelper {
        // Each call builds a new framework helper from the configuration's fields.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }
}
