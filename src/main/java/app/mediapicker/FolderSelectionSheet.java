/*
 * Bottom sheet that lists folder names and reports the one tapped. setOptions stores the list and
 * the listener; onCreate then sets the layout and builds a vertical list whose adapter forwards a
 * tapped folder and dismisses the sheet.
 */
package app.mediapicker;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FolderSelectionSheet extends BottomSheetDialog {

    private Context context;
    private List folders = new ArrayList();
    private FolderListAdapter adapter;

    private RecyclerView recyclerView;

    private FolderSelectionListener listener;

    public FolderSelectionSheet(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Runs after setContentView, because findViewById looks up the list inside the sheet's layout.
     */
    private void initList() {
        recyclerView = findViewById(R.id.folderList);
        adapter = new FolderListAdapter(context, folders, new FolderSelectionListener() {
            @Override
            public void onFolderSelected(String folder) {
                // The listener is read at tap time, so setOptions must have supplied it before any
                // row is tapped.
                listener.onFolderSelected(folder);
                dismiss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Call before the sheet is first shown: onCreate hands the folders list to the adapter, and a
     * list set later does not reach it.
     */
    public void setOptions(List folders, FolderSelectionListener listener) {
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_page_folder_selection);

        initList();
    }
}
