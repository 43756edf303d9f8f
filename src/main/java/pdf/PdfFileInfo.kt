/*
 * Loads the whole document once, at construction, only to read its encryption flag, then closes
 * it.
 */
package pdf

import org.apache.pdfbox.Loader
import java.io.File

/**
 * Whether the PDF at path is encrypted. A file PDFBox cannot open without a password, or cannot
 * parse, throws IOException from the constructor.
 */
class PdfFileInfo(path: String) {
    val isLocked: Boolean = Loader.loadPDF(File(path)).use { it.isEncrypted }
}
