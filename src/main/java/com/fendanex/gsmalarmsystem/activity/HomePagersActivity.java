/*
 * Hosts the main screen after a user and device are chosen. It shows three fragment pages in a
 * ViewPager and a header with the stored device name and login user. It reapplies the saved
 * language to the app's resources on resume, on new intents and when state is saved. Its buttons
 * lead to settings or back to user selection, and a result code of 12 from any launched screen
 * also returns to user selection and closes this one.
 */
package com.fendanex.gsmalarmsystem.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fendanex.gsmalarmsystem.db.SharePrefrenceUtils;
import com.fendanex.gsmalarmsystem.gsmsevennopic.R;
import com.fendanex.gsmalarmsystem.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 此界面内部采用ViewPager分版面
 */
public class HomePagersActivity extends FragmentActivity implements View.OnClickListener {

    private TextView tvTitle,tvUser;
    private Button btnSetting, btnUsers;
    private ViewPager viewPager;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepagers);
        findViews();
        init();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        languageSet();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        languageSet();
    }
    
	@Override
    protected void onResume() {
    	super.onResume();
    	 languageSet();
    }
	/**
	 * Maps the stored language code onto the resources' locale: 1 selects simplified Chinese, 2
	 * selects English, and any other value leaves the current locale in the configuration
	 * unchanged before it is written back with updateConfiguration.
	 */
	protected void languageSet(){  
         Resources resources = getResources();  
         Configuration config = resources.getConfiguration();  
         DisplayMetrics dm = resources.getDisplayMetrics();  
         int language = SharePrefrenceUtils.getConfig(HomePagersActivity.this).getLanguage();
            switch (language) { 
            case 1: 
                config.locale = Locale.SIMPLIFIED_CHINESE;  
                break;  
            case 2:  
                config.locale = Locale.ENGLISH;  
                break;
            default:
				break;
            }  
            resources.updateConfiguration(config, dm);  
    } 
    /**
     * Binds the views and fills the header from the "config.xml" preferences; a missing device
     * name shows as empty and a missing user name shows as "**" inside the formatted login string.
     */
    private void findViews() {
        btnSetting = (Button)findViewById(R.id.btn_setting);
        btnUsers = (Button)findViewById(R.id.btn_users);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvUser = (TextView)findViewById(R.id.tv_user);
        
        btnSetting.setOnClickListener(this);
        btnUsers.setOnClickListener(this);
        
        preferences = getSharedPreferences("config.xml", MODE_PRIVATE);
        tvTitle.setText(preferences.getString("device_name", ""));
        String userName = preferences.getString("user_name", "**");
        tvUser.setText(String.format(getResources().getString(R.string.current_longinId), userName));
    }

    // 初始化
    private void init() {
        // Fragment 0
        Fragment fragment1 = HomePager1Fragment.newInstance();

        // Fragment 1
        Fragment fragment2 = HomePager2Fragment.newInstance();

        // Fragment 2
        Fragment fragment3 = HomePager3Fragment.newInstance();

        // 将Fragment加入到集合中
        List<Fragment> fragmentsList = new ArrayList<Fragment>();
        // List order sets the page order, so fragment1 is page 0, which is the page selected after
        // the adapter is set.
        fragmentsList.add(fragment1);
        fragmentsList.add(fragment2);
        fragmentsList.add(fragment3);

        // 设置ViewPager的适配器
        CusFragmentAdapter cusFragmentAdapter = new CusFragmentAdapter(getSupportFragmentManager(), fragmentsList);
        viewPager.setAdapter(cusFragmentAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * 用于适配ViewPager中数据的使用
     */
    class CusFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Holds the pages by position; only the two-argument constructor sets it.
         */
        private List<Fragment> fragmentsList;

        /**
         * @param fm
         */
        public CusFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 构造函数，方便传入List
         *
         * @param fm
         */
        public CusFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentsList = fragments;
        }

        @Override
        public int getCount() {
            // The page count is the list size, so with the three fragments from init the pager has
            // pages 0 to 2.
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the PagerAdapter default, which reports every page as unchanged, so
            // notifyDataSetChanged does not recreate existing pages.
            return super.getItemPosition(object);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_setting:
                intent.setClass(HomePagersActivity.this, SettingActivity.class);
                // Request code 11 is not checked in onActivityResult, which switches only on the
                // result code.
                intent.putExtra("flag", true);
                startActivityForResult(intent, 11);
                break;
            case R.id.btn_users:
                intent.setClass(HomePagersActivity.this, ChooseUserActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so leaving the user
                // chooser does not return to it.
                finish();
                break;

            default:
                break;
        }
    }
    
    /**
     * Hands the back key to Utils.exitAppDialog without calling super, so pressing back never
     * finishes this activity by itself.
     */
    public void onBackPressed() {
    	Utils.exitAppDialog(HomePagersActivity.this);
    };
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode, so any launched screen that returns 12
        // sends the user to the chooser.
        switch(resultCode) {
            case 12:
             // 重新选择设备界面
                Intent intent = new Intent(HomePagersActivity.this, ChooseUserActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
