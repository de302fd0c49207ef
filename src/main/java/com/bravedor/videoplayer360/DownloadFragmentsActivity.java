/*
 * Tabbed screen listing downloaded images and downloaded videos, each in its own fragment inside a
 * ViewPager, with a back button that finishes it.
 */
package com.bravedor.videoplayer360;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.gallery.FragmentAdapter;
import app.gallery.browse.DownloadImageFragment;
import app.gallery.browse.DownloadVideoFragment;

public class DownloadFragmentsActivity extends AppCompatActivity  {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_fragments);
        viewPager = (ViewPager)findViewById(R.id.myViewPager);
        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        // fragments and titles are parallel lists: the title at each index labels the fragment at
        // the same index, so both must be added in the same order.
        FragmentAdapter adapter = new FragmentAdapter (getSupportFragmentManager());
        adapter.fragments.add(new DownloadImageFragment());
        adapter.titles.add("Downloaded Images");
        adapter.fragments.add(new DownloadVideoFragment());
        adapter.titles.add("Downloaded Videos");
        // The adapter is filled before it is attached, and setupWithViewPager runs afterwards, so
        // the tab strip is built from the two titles.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
