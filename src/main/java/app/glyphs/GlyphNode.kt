/*
 * A trie of emoji entries with one node per code point, walked one code point at a time through
 * get.
 */
package app.glyphs

import android.util.SparseArray
import androidx.emoji2.text.flatbuffer.MetadataItem

/** A node of the emoji trie: children by code point, and the entry whose code points end here. */
class GlyphNode(defaultChildrenSize: Int = 1) {
    private val children = SparseArray<GlyphNode>(defaultChildrenSize)
    var data: MetadataItem? = null
        private set

    fun get(codepoint: Int): GlyphNode? = children.get(codepoint)

    fun put(entry: MetadataItem, start: Int, end: Int) {
        val codepoint = entry.codepoints(start)
        val node = get(codepoint) ?: GlyphNode().also { children.put(codepoint, it) }
        // end is inclusive: put(e, 0, 1) for code points [A, B] creates child A, then A's child B,
        // which stores e.
        if (end > start) node.put(entry, start + 1, end) else node.data = entry
    }
}
