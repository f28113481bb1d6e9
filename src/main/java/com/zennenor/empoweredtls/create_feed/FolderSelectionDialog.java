/*
 * Bottom sheet that lists folder names; choosing one passes the name to the caller's listener and
 * then dismisses the sheet. setFolderData must be called before the dialog is first shown, because
 * onCreate builds the adapter from those fields at that point.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.ujjivan.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FolderSelectionDialog extends BottomSheetDialog {

    private Context context;
    private List<String> folders = new ArrayList<>();
    private FolderAdapter adapter;
    private FolderSelectListener listener;
    private RecyclerView folderList;

    public FolderSelectionDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void setupFolderList() {
        folderList = findViewById(R.id.folderList);
        // Wraps the caller's listener so each selection also closes the sheet after the name is
        // delivered.
        adapter = new FolderAdapter(context, folders, new FolderSelectListener() {
            @Override
            public void onFolderSelected(String folderName) {
                listener.onFolderSelected(folderName);
                dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        folderList.setLayoutManager(manager);
        folderList.setAdapter(adapter);
    }

    /**
     * Must come before the first show; a later call does not reach an adapter that was already
     * built.
     */
    public void setFolderData(List<String> folders, FolderSelectListener listener) {
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupFolderList, because findViewById searches this
        // content.
        setContentView(R.layout.bottom_page_folder_selection);
        setupFolderList();
    }
}
