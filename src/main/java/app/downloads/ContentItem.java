/*
 * Holds one row of product content, its text and a file path, as plain strings that are set and
 * read through accessors without checks.
 */
package app.downloads;

public class ContentItem {
    String contents, filePath;

    public String getContents() {
        return contents;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
