/*
 * Shows a vertical list of feed images passed in through the "imagesList" extra, handing that list
 * straight to FeedImageAdapter.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;

import adapter.FeedImageAdapter;

import java.util.List;

public class ActivityWallFeedImages extends ActivityBase {

    //Views
    @BindView(R.id.recycler_feed_images_list)
    RecyclerView recyclerViewImages;

    //Adapter
    FeedImageAdapter imagesAdapter;

    //Variables
    private List imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_feed_images);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if(intent != null){
            // getSerializableExtra returns null when the extra is absent, and the adapter then
            // receives that null.
            imageList = (List)intent.getSerializableExtra("imagesList");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The list is set up once; nothing here reloads or changes it after onCreate.
        imagesAdapter = new FeedImageAdapter(ActivityWallFeedImages.this, imageList);
        recyclerViewImages.setLayoutManager(layoutManager);
        recyclerViewImages.setAdapter(imagesAdapter);
    }
}
