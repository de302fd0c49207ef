/*
 * Shows two tabs, online images and online videos, in a ViewPager whose tab strip is bound to a
 * TabLayout, and the back button closes the screen.
 */
package com.bravedor.videoplayer360;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.gallery.FragmentAdapter;
import app.gallery.browse.OnlineImageFragment;
import app.gallery.browse.OnlineVideoFragment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

public class OnlineFragmentsActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_fragments);



        viewPager =findViewById(R.id.myViewPager);
        tabLayout=findViewById(R.id.tabLayout);

        // Fragments and titles are added in pairs, so index 0 is "Online Images" and index 1 is
        // "Online Videos"; both lists must keep the same order for labels to line up.
        FragmentAdapter viewPagerAdapter= new FragmentAdapter(getSupportFragmentManager());
        viewPagerAdapter.fragments.add(new OnlineImageFragment());
        viewPagerAdapter.titles.add("Online Images");
        viewPagerAdapter.fragments.add(new OnlineVideoFragment());
        viewPagerAdapter.titles.add("Online Videos");

        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds its tabs from the adapter's page titles, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        backButton=findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }
}
