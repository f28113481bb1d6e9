/*
 * RecyclerView adapter for a vertical list of folder names. Every row's binding gets the same
 * FolderSelectListener, so the row layout itself reports the tapped folder's name.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.binding.FolderItemBinding;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    private List<String> folders = new ArrayList<>();
    private Context context;
    private final FolderSelectListener listener;

    /**
     * Keeps the list reference given; the caller must notify the adapter after changing it.
     */
    public FolderAdapter(Context context, List<String> folders, FolderSelectListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FolderItemBinding binding = FolderItemBinding.inflate(LayoutInflater.from(context), parent,
                false);
        return new FolderViewHolder(binding, listener);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return folders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        holder.bind(folders.get(position));
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        private FolderItemBinding binding;

        /**
         * The listener is bound once per holder because it is the same for every row; bind only
         * swaps the folder name.
         */
        public FolderViewHolder(FolderItemBinding binding, FolderSelectListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.setListener(listener);
        }

        public void bind(String folder) {
            binding.setFolderName(folder);
        }
    }
}
