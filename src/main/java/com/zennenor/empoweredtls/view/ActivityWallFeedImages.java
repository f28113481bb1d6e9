/*
 * Shows the post images passed in the "imagesList" extra as a vertical list. The list is handed
 * unchanged to FeedImageAdapter.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.FeedImageAdapter;
import com.zennenor.ujjivan.R;

import java.util.List;

public class ActivityWallFeedImages extends ActivityBase {

    @BindView(R.id.recycler_feed_images_list)
    RecyclerView recyclerViewImages;

    FeedImageAdapter imagesAdapter;
    private List<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_feed_images);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The unchecked cast expects a serializable List of String, such as an ArrayList. If
            // the extra is absent, images stays null and null reaches the adapter.
            images = (List<String>) intent.getSerializableExtra("imagesList");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewImages.setLayoutManager(linearLayoutManager);
        imagesAdapter = new FeedImageAdapter(this, images);
        recyclerViewImages.setAdapter(imagesAdapter);
    }
}
