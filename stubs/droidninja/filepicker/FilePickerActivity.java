// Stand-in for droidninja's picker screen (com.droidninja:filepicker, not served): instead of its
// own file browser it opens the platform's document picker and returns the chosen documents, after
// those already selected and up to the maximum count, in "SELECTED_DOCS".
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    private static final int REQUEST_OPEN_DOCUMENT = 1;
    private static final String[] DOC_TYPES = {"application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/plain"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(FilePickerBuilder.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent open = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, -1) != 1);
            if (getIntent().getBooleanExtra(FilePickerBuilder.EXTRA_DOC_SUPPORT, true)) {
                open.putExtra(Intent.EXTRA_MIME_TYPES, DOC_TYPES);
            }
            startActivityForResult(open, REQUEST_OPEN_DOCUMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> chosen = getIntent().getParcelableArrayListExtra(FilePickerBuilder.KEY_SELECTED_DOCS);
        chosen = chosen == null ? new ArrayList<Uri>() : new ArrayList<>(chosen);
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                chosen.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            chosen.add(data.getData());
        }
        int max = getIntent().getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, -1);
        while (max > 0 && chosen.size() > max) {
            chosen.remove(chosen.size() - 1);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FilePickerBuilder.KEY_SELECTED_DOCS, chosen));
        finish();
    }
}
