/*
 * Mutable holder that pairs a document's path with its dotted extension for list rows.
 */
package app.model;

/** A document row of the lists: its path and its extension with the dot (".pdf", ".docx" ...). */
public class FileItem {
    public String path;
    public String type;

    public FileItem(String path, String type) {
        this.path = path;
        this.type = type;
    }
}
