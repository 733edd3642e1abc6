// Stand-in for droidninja's file picker (com.droidninja:filepicker, not served): collects the
// options and starts FilePickerActivity for result (request code 234); the chosen documents come
// back in the extra "SELECTED_DOCS" as an ArrayList of Uri.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class FilePickerBuilder {
    public static final Companion Companion = new Companion();
    static final int REQUEST_CODE_DOC = 234;
    static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_DOC_SUPPORT = "DOC_SUPPORT";
    static final String EXTRA_THEME = "THEME";

    private int maxCount = -1;
    private ArrayList<Uri> selectedFiles = new ArrayList<>();
    private boolean docSupport = true;
    private int theme;

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        this.selectedFiles = selectedFiles == null ? new ArrayList<Uri>() : selectedFiles;
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean docSupport) {
        this.docSupport = docSupport;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickFile(Activity context) {
        Intent intent = new Intent(context, FilePickerActivity.class)
                .putExtra(EXTRA_MAX_COUNT, maxCount)
                .putParcelableArrayListExtra(KEY_SELECTED_DOCS, selectedFiles)
                .putExtra(EXTRA_DOC_SUPPORT, docSupport)
                .putExtra(EXTRA_THEME, theme);
        context.startActivityForResult(intent, REQUEST_CODE_DOC);
    }

    public static final class Companion {
        private Companion() {
        }

        public FilePickerBuilder getInstance() {
            return new FilePickerBuilder();
        }
    }
}
