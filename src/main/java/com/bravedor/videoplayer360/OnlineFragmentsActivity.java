package com.bravedor.videoplayer360;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.common.helpers.ViewPagerAdapter;
import app.common.helpers.online.OnlineImagesFragment;
import app.common.helpers.online.OnlineVideosFragment;

import c.b.c.h_2;

import com.google.android.material.tabs.TabLayout;

public class OnlineFragmentsActivity extends h_2 {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_fragments);



        viewPager =findViewById(R.id.myViewPager);
        tabLayout=findViewById(R.id.tabLayout);

        ViewPagerAdapter viewPagerAdapter= new ViewPagerAdapter(l());
        viewPagerAdapter.fragmentList.add(new OnlineImagesFragment());
        viewPagerAdapter.fragmentTitleList.add("Online Images");
        viewPagerAdapter.fragmentList.add(new OnlineVideosFragment());
        viewPagerAdapter.fragmentTitleList.add("Online Videos");

        viewPager.setAdapter(viewPagerAdapter);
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
