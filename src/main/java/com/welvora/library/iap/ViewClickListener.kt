/*
 * Sends clicks from many unrelated screens and widgets through one View.OnClickListener: the id
 * fixed at construction picks a branch, and target is cast to the type that branch expects.
 * Branches close screens and dialogs, save and apply a language choice, open the policy screen,
 * show a permission dialog, or edit text fields. Only branch 0, branch 1 and the fallback pass the
 * clicked view on; every other branch acts on target alone.
 */
package com.welvora.library.iap

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.core.PermissionDialogFragment
import app.core.SettingsFragment
import app.docs.FileListFragment
import callbacks.FragmentCallback
import com.welvora.library.update_app.UpdateApplicationManager
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.bumptech.glide.MiscUtils
import com.alvador.xlsx.viewer.ui.IntroActivity
import com.alvador.xlsx.viewer.ui.LanguageActivity
import com.alvador.xlsx.viewer.ui.LanguageStartActivity
import com.alvador.xlsx.viewer.ui.PolicyActivity
import com.alvador.xlsx.viewer.ui.WelcomeBackActivity
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.sysafen.allreader.allofficefilereader.photoeditor.Graphic
import locale.LocaleHelper
import textfield.ClearTextDelegate
import textfield.IconDelegate
import textfield.PasswordToggleDelegate

// Shared click listener; id selects which handler runs for target.
class ViewClickListener(@JvmField val target: Any, @JvmField val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // An id that does not match target's type throws ClassCastException when the click
        // arrives, and every id above 14 goes to the Graphic branch.
        when (id) {
            0 -> PurchaseTestBottomSheet.onPurchaseClick(target as PurchaseTestBottomSheet, view)
            1 -> UpdateApplicationManager.onDialogButtonClick(target as Dialog, view)
            2 -> (target as MaxNativeAd).performClick()
            3 -> (target as LanguageActivity).onBackPressed()
            4 -> {
                val languageStartActivity = target as LanguageStartActivity
                // The chosen language is saved and applied only when chosenLanguage is set. Otherwise
                // the next screen starts without setLocale being called.
                LanguageStartActivity.chosenLanguage?.let { languageStartActivity.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putString("KEY_LANGUAGE", it.code).apply(); LocaleHelper.setLocale(languageStartActivity, it.code, true) }
                // The intro screen starts with INTRO_FROM_SPLASH set to true. finishAffinity then
                // finishes this activity and the ones below it in the task that share its
                // affinity, so back does not return to the language list.
                languageStartActivity.startActivity(Intent(languageStartActivity, IntroActivity::class.java).putExtra("INTRO_FROM_SPLASH", true))
                languageStartActivity.finishAffinity()
                // This event is logged whether or not a language was chosen.
                MiscUtils.logAdmobEvent(languageStartActivity, "language_fo_save")
            }
            5 -> (target as PolicyActivity).onBackPressed()
            6 -> {
                val fragment = target as SettingsFragment
                // requireContext and requireActivity throw IllegalStateException if the fragment
                // is no longer attached when the click arrives.
                fragment.startActivity(Intent(fragment.requireContext(), PolicyActivity::class.java))
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "settings_privacy_policy")
            }
            7 -> (target as WelcomeBackActivity).finish()
            8 -> {
                val fragment = target as FileListFragment
                MiscUtils.logAdmobEvent(fragment.requireContext(), "home_gotoset_click")
                // The dialog is stored in loadingDialog before it is shown, so the fragment holds
                // a reference to it. Showing it through childFragmentManager ties the dialog's
                // lifetime to this fragment.
                val dialog = PermissionDialogFragment(FragmentCallback(fragment, 26))
                fragment.loadingDialog = dialog
                dialog.show(fragment.childFragmentManager, dialog.tag)
            }
            9 -> (target as WebDialog).cancel()
            10 -> (target as DeviceAuthDialog).dismiss()
            11 -> {
                (target as MaterialDatePicker<*>).dismiss()
                throw NullPointerException()
            }
            12 -> {
                val delegate = target as ClearTextDelegate
                // Clearing through the Editable empties the existing text in place. The icon is
                // refreshed only when there is an edit text, so a delegate without one ignores the
                // click.
                if (delegate.editText != null) {
                    delegate.editText?.text?.clear()
                    delegate.refreshClearIcon()
                }
            }
            13 -> (target as IconDelegate).onIconClick()
            14 -> {
                val delegate = target as PasswordToggleDelegate
                // A null textView skips the whole toggle. selectionEnd is -1 when there is no
                // selection, and the check below skips restoring the cursor in that case.
                val selectionEnd = delegate.textView?.selectionEnd
                if (selectionEnd != null) {
                    // A password transformation is removed to show the text. No transformation, or
                    // any other one, is replaced by the shared password instance, so the first
                    // click on a field with plain visible text masks it.
                    if (delegate.textView?.transformationMethod is PasswordTransformationMethod) {
                        delegate.textView?.transformationMethod = null
                    } else {
                        delegate.textView?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // Keep the cursor where it was after switching the transformation.
                    if (selectionEnd >= 0) delegate.textView?.setSelection(selectionEnd)
                    // The icon is refreshed after the transformation changes, so it is based on
                    // the new state.
                    delegate.refreshToggleIcon()
                }
            }
            else -> Graphic.onGraphicClick(target as Graphic, view)
        }
    }
}
