/*
 * Static helpers for a document viewer: they rename files and validate new names, build the delete
 * and rename dialogs, pick a MIME type for sharing, and send an in-process broadcast that asks
 * lists to reload. fetchPublicKey waits up to five seconds for a key string from the Facebook
 * OpenID key endpoint. parsePublicKey turns a PEM string into an RSA PublicKey, and
 * verifySignature checks a SHA256withRSA signature against such a key. Two array helpers copy
 * collections into arrays and cope with iterators that yield more or fewer elements than size()
 * reported. Everything sits in the companion object, so no instance is ever needed.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.app_open_ads.AppOpenTaskRunnable
import com.alvador.xlsx.viewer.R
import com.alvador.xlsx.viewer.ui.HomeScreenActivity
import com.alvador.xlsx.viewer.ui.OfficeViewerScreenActivity
import com.alvador.xlsx.viewer.ui.PDFViewActivity
import com.alvador.xlsx.viewer.ui.SearchActivity
import com.facebook.FacebookSdk
import app.adapter.OptionsClickListener
import app.core.Contract
import app.dialogs.RenameClickListener
import app.model.FileItem
import com.facebook.internal.WorkQueue
import kotlin.jvm.internal.Ref
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern

public abstract class FileUtils : Contract {

    public companion object {
        /**
         * Rename file Static function
         */
        @JvmStatic
        public fun renameFile(file: File, newFileName: String): File {
            // The parent directory is rebuilt by splitting on "/" and joining every segment but
            // the last. For example "/storage/Docs/a.pdf" splits into "", "storage", "Docs" and
            // "a.pdf", and rejoining the first three gives "/storage/Docs".
            val s: String = file.absolutePath
            val arrSplitPath: List<String> = s.split("/")
            var newPath = ""
            for (i in 0 until arrSplitPath.size - 1) {
                if (i == 0) {
                    newPath += (arrSplitPath[i])
                } else {
                    newPath += ("/" + arrSplitPath[i])
                }

            }
            val from = File("$newPath/", file.name)
            val to = File("$newPath/", newFileName)
            // The boolean from renameTo is not checked, so the returned File names the target path
            // whether or not the rename took place.
            from.renameTo(to)
            return File("$newPath/$newFileName")
        }

        /**
         * Capitalizes the first letter after the start or after any whitespace. A non-letter
         * leaves the flag set, so "hello 2go" becomes "Hello 2Go". Null or empty input is returned
         * unchanged.
         */
        @JvmStatic
        public fun capitalizeWords(str: String?): String? {
            if (TextUtils.isEmpty(str)) {
                return str
            }
            val arr: CharArray = str!!.toCharArray()
            var capitalizeNext = true
            var phrase = ""
            for (c in arr) {
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase += Character.toUpperCase(c)
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase += c
            }
            return phrase
        }



        /**
         * Validate File name
         */
        @JvmStatic
        public fun validateFileName(context: Context, fileName: String, listAllPDF: List<*>?): Boolean {
            // The checks run in order and stop at the first failure, which shows a toast and
            // leaves the result false. True comes back only when the name passes every stage.
            var validName = true
            // Here a blank or all-space name is caught, which also ensures that the substring
            // calls further down always have at least one character.
            if (fileName.trim().length < 1) {
                Toast.makeText(context, context.getString(R.string.Empty_name), Toast.LENGTH_SHORT).show()
                validName = false
            } else if (fileName.trim().contains("  ")) {
                Toast.makeText(context, context.getString(R.string.Invalid_name), Toast.LENGTH_SHORT).show()
                validName = false
            } else {
                var isIllegalFileName = false
                // The loop stops at the first piece that is not one of the listed punctuation
                // characters, leaving isIllegalFileName true.
                val arrSpecial = fileName.trim().split("")
                if (arrSpecial.isNotEmpty()) {
                    for (i in arrSpecial.indices) {
                        // a single character outside the special set is enough
                        isIllegalFileName = (!arrSpecial[i].matches(Regex(""))
                                && !Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*%!()-]")
                            .matcher(arrSpecial[i]).find())
                        if (isIllegalFileName)
                            break
                    }
                }
                // Reaching here with the flag still false means every character came from the
                // punctuation set, for example "#$%". Such a name is refused.
                if (!isIllegalFileName) {

                    Toast.makeText(context, context.getString(R.string.Invalid_name), Toast.LENGTH_SHORT).show()
                    validName = false

                } else {
                    var isExistFileName = false
                    // This is the duplicate check. For each existing item, the part of its file
                    // name before the first dot is lowercased and compared literally with the
                    // trimmed, lowercased new name. For example, an existing "Report.v2.pdf"
                    // yields "report", so "REPORT" is refused. Every element must be a FileItem,
                    // or the cast throws.
                    if (listAllPDF != null && listAllPDF.size > 0) {
                        val listTemp: ArrayList<Any?> = ArrayList<Any?>()
                        listTemp?.addAll(listAllPDF)
                        for (i in 0 until listTemp?.size!!) {
                            isExistFileName = isExistFileName or File((listTemp?.get(i) as FileItem).path).name.split("\\.".toRegex()).get(0).toLowerCase().matches(Regex.fromLiteral(fileName.trim().toLowerCase()))
                            if (isExistFileName)
                                break
                        }

                    }
                    if (isExistFileName) {

                        Toast.makeText(context, context.getString(R.string.Invalid_name), Toast.LENGTH_SHORT).show()
                        validName = false

                    } else {
                        val trimFileName = fileName.trim()

                        // The first and last characters of the trimmed name are taken. A name that
                        // starts or ends with '-', '_' or a space fails, so "_draft" and "draft-"
                        // are both rejected.
                        val firstChar = trimFileName.substring(0, 1)
                        val lastChar = trimFileName.substring(trimFileName.length - 1, trimFileName.length)

                        if (firstChar.matches("-".toRegex()) || firstChar.matches("_".toRegex()) || firstChar.matches(" ".toRegex())
                            || lastChar.matches("-".toRegex()) || lastChar.matches("_".toRegex()) || lastChar.matches(" ".toRegex())
                        ) {
                            validName = false
                        }
                        if (!validName) {
                            Toast.makeText(context, context.getString(R.string.Invalid_name), Toast.LENGTH_SHORT).show()

                        } else {
                            validName = true
                        }

                    }

                }

            }

            return validName
        }

        /**
         * Any exception while building or showing the dialog is caught. The confirm button passes
         * the file, the list position and the dialog to OptionsClickListener, and cancel only
         * dismisses.
         */
        @JvmStatic
        public fun showDeleteDialog(context: Context, file: File, position: Int) {

            try {
                val dialog = Dialog(context)
                dialog.setContentView(R.layout.dialog_delete_file)
                // A transparent window background and a full-width, wrap-height layout let the
                // dialog layout's own styling define how it looks.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val cancelDelete = dialog.findViewById<TextView>(R.id.cancel_delete)
                val agreeDelete = dialog.findViewById<TextView>(R.id.delete)

                cancelDelete.setOnClickListener { v: View? -> dialog.dismiss() }
                agreeDelete.setOnClickListener(
                    OptionsClickListener(file, position, context, dialog)
                )
                dialog.show()
            } catch (E: Exception) {
                // the dialog is simply not shown
            }
        }

        /**
         * The startsWith test is case-sensitive. Manufacturer "google" with model "google pixel"
         * gives "Google Pixel". "Google" with "Pixel 7" gives "Google Pixel 7". Only the
         * manufacturer part passes through capitalizeWords in the second case.
         */
        @JvmStatic
        public fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.startsWith(manufacturer)) {
                capitalizeWords(model!!)!!
            } else {
                capitalizeWords(manufacturer) + " " + model
            }

        }

        /**
         * The suffix tests are case-sensitive and fall back to ".pdf". So "Notes.TXT" and a name
         * with no extension both yield ".pdf". ".doc" is tested before ".docx", but "a.docx" does
         * not end in ".doc", so the order does not clash.
         */
        @JvmStatic
        public fun getDocumentExtension(fileName: String): String {
            return when {
                fileName.endsWith(".pdf") -> ".pdf"
                fileName.endsWith(".doc") -> ".doc"
                fileName.endsWith(".docx") -> ".docx"
                fileName.endsWith(".xls") -> ".xls"
                fileName.endsWith(".xlsx") -> ".xlsx"
                fileName.endsWith(".csv") -> ".csv"
                fileName.endsWith(".txt") -> ".txt"
                fileName.endsWith(".ppt") -> ".ppt"
                fileName.endsWith(".pptx") -> ".pptx"
                else -> ".pdf"
            }
        }

        /**
         * The newlines and the PEM header and footer are stripped, and the rest is decoded as
         * standard Base64 into X.509 SubjectPublicKeyInfo bytes for an RSA KeyFactory. Bytes that
         * do not form an RSA key raise InvalidKeySpecException.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        public fun parsePublicKey(publicKeyStr: String): PublicKey {
            val keyString = publicKeyStr
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            val keyBytes = Base64.decode(keyString, Base64.DEFAULT)

            val x509EncodedKeySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(x509EncodedKeySpec)
        }

        /**
         * The lookup runs on the Facebook SDK executor through AppOpenTaskRunnable, which gets the
         * URL, the kid, the shared result holder, the lock and the condition. The caller holds the
         * lock while waiting, and the wait ends on a signal or after the timeout. The return value
         * is whatever the holder contains at that point, or null if nothing was stored. An
         * interrupt during the wait propagates as InterruptedException.
         */
        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        public fun fetchPublicKey(kid: String): String? {

            val BASE_HOST = "www." + FacebookSdk.getFacebookDomain()
            val url = URL("https", BASE_HOST, "/.well-known/oauth/openid/keys/")
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val result = Ref.ObjectRef<String?>()
            FacebookSdk.getExecutor().execute(AppOpenTaskRunnable(url, result, kid, lock, condition))
            lock.lock()
            try {
                // waits at most five seconds for the key lookup
                condition.await(5000, TimeUnit.MILLISECONDS)
            } finally {
                lock.unlock()
            }
            return result.element
        }

        /**
         * The intent goes only to receivers registered with LocalBroadcastManager for the action
         * "reload_list_all" in this process, not to the system.
         */
        @JvmStatic
        public fun sendReloadBroadcast(context: Context) {
            val intent = Intent("reload_list_all")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /**
         * The edit box is prefilled with the text before the first dot of the current name and the
         * cursor is placed at the end. For example "a.b.pdf" shows "a". Confirming hands the file,
         * the list, the search text, the position and the dialog to RenameClickListener.
         */
        @JvmStatic
        public fun showRenameDialog(
            contextActivity: Context,
            file: File,
            listAllPDF: List<*>?,
            searchFile: String,
            position: Int
        ) {

            val dialog = Dialog(contextActivity)
            dialog.setContentView(R.layout.dialog_rename)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val cancelRename = dialog.findViewById<TextView>(R.id.cancel_rename)
            val agreeRename = dialog.findViewById<TextView>(R.id.agree_rename)
            val editRename = dialog.findViewById<EditText>(R.id.edt_rename)
            editRename.setText(file.name.split("\\.".toRegex()).get(0))
            editRename.setSelection(editRename.text.length)

            cancelRename.setOnClickListener { v: View? -> dialog.dismiss() }
            agreeRename.setOnClickListener(
                RenameClickListener(file, contextActivity, editRename, listAllPDF, searchFile, position, dialog)
            )
            dialog.show()
        }

        /**
         * The content URI comes from FileProvider with a fixed authority, which must match a
         * provider declared for the app, or getUriForFile throws. The single file goes in an
         * ACTION_SEND_MULTIPLE list with read permission granted to the receiver.
         */
        @JvmStatic
        public fun shareFile(activity: Context, extensionName: String, file: File) {
            val puri: Uri =
                FileProvider.getUriForFile(activity, "com.alvador.xlsx.viewer.provider", file)
            val filesToSend: ArrayList<Uri> = ArrayList<Uri>()
            filesToSend.add(puri)
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND_MULTIPLE
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(R.string.i_have_attached_pdfs_to_this_message)
            )
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesToSend)
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The type is chosen by a full match of the extension: ".csv" shares the text type and
            // any unlisted extension leaves the type unset. After the chooser starts, app-open
            // resume is disabled for the four listed screens through AppOpenManager.
            if (extensionName.matches(".pdf".toRegex())) {
                sendIntent.type = activity.getString(R.string.pdf_type)
            } else if (extensionName.matches(".doc".toRegex()) || extensionName.matches(".docx".toRegex())) {
                sendIntent.type = activity.getString(R.string.word_type)
            } else if (extensionName.matches(".xls".toRegex()) || extensionName.matches(".xlsx".toRegex())) {
                sendIntent.type = activity.getString(R.string.excel_type)
            } else if (extensionName.matches(".csv".toRegex())) {
                sendIntent.type = activity.getString(R.string.txt_type)
            } else if (extensionName.matches(".txt".toRegex())) {
                sendIntent.type = activity.getString(R.string.txt_type)
            } else if (extensionName.matches(".ppt".toRegex()) || extensionName.matches(".pptx".toRegex())) {
                sendIntent.type = activity.getString(R.string.ppt_type)
            }

            activity.startActivity(
                Intent.createChooser(
                    sendIntent,
                    activity.resources.getString(R.string.share_chooser)
                )
            )

            AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity::class.java)
            AppOpenManager.getInstance().disableAppResumeWithActivity(PDFViewActivity::class.java)
            AppOpenManager.getInstance().disableAppResumeWithActivity(OfficeViewerScreenActivity::class.java)
            AppOpenManager.getInstance().disableAppResumeWithActivity(SearchActivity::class.java)
        }


    /**
     * A single shared zero-length array. Both copy helpers return this same instance for an empty
     * collection.
     */
    @JvmField
    public val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

    // Copies the collection into a new array, growing it when the iterator yields more than size() elements.
    @JvmStatic
    fun toObjectArray(collection: MutableCollection<*>): Array<Any?> {
        // The array is sized from size(), then filled from the iterator. For example, a collection
        // reporting 5 whose iterator yields 3 returns a trimmed array of length 3 through the
        // copyOf below.
        val size = collection.size
        var result = EMPTY_ARRAY
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                result = arrayOfNulls<Any?>(size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Growth is about one and a half times: next = 4 gives (13 ushr 1) = 6. If
                        // next * 3 + 1 overflows, newSize is no larger than next. The size is then
                        // capped at 2147483645, and if the array is already that large an
                        // OutOfMemoryError is thrown.
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        result = Arrays.copyOf(result, next)
                        return result
                    }
                    i = next
                }
            }
        }
        return result
    }

    // Fills the destination when it is large enough, otherwise an array of its component type.
    @JvmStatic
    public fun toTypedArray(collection: Collection<*>, destination: Array<Any?>): Array<Any?> {
        // An empty collection writes null into destination[0] when there is room and returns
        // destination. Otherwise destination is reused when it has at least size slots, and a new
        // array of its runtime component type is made when it does not.
        val size = collection.size
        if (size == 0) {
            if (destination.size > 0) {
                destination[0] = null
            }
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result: Array<Any?>
                if (size <= destination.size) {
                    result = destination
                } else {
                    @Suppress("UNCHECKED_CAST")
                    result = java.lang.reflect.Array.newInstance(destination.javaClass.componentType, size) as Array<Any?>
                }
                var i = 0
                while (true) {
                    val next = i + 1
                    // Growth and overflow handling match toObjectArray. A grown array is a copy,
                    // so destination no longer receives elements after that point.
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // When destination was filled in place with fewer elements than its
                        // length, a null is written just after the last element and destination is
                        // returned. For example, length 5 with 3 elements sets destination[3] to
                        // null. A newly made array is instead trimmed to the element count.
                        if (result === destination) {
                            destination[next] = null
                            return destination
                        }
                        return Arrays.copyOf(result, next)
                    }
                    i = next
                }
            }
            // This case covers size() reporting elements while the iterator yields none:
            // destination[0] is nulled when present and destination is returned.
            if (destination.size > 0) {
                destination[0] = null
            }
        }
        return destination
    }

    /**
     * The UTF-8 bytes of data are checked against a URL-safe Base64 signature with SHA256withRSA.
     * A decoding failure, an unsuitable key or any other exception yields false rather than
     * throwing, so false covers both a mismatch and bad input.
     */
    @JvmStatic
    public fun verifySignature(publicKey: PublicKey, data: String, signature: String): Boolean {
        return try {
            val sig = Signature.getInstance("SHA256withRSA")

            sig.initVerify(publicKey)
            sig.update(data.toByteArray(Charsets.UTF_8))

            val signatureBytes = Base64.decode(signature, Base64.URL_SAFE)
            sig.verify(signatureBytes)
        } catch (e: Exception) {
            false
        }
    }

        /**
         * One WorkQueue created with the argument 2 when the companion object is initialized, and
         * shared by every caller through this field.
         */
        @JvmField
        public val queue: WorkQueue = WorkQueue(2)
    }


}
