/*
 * Hosts one BaoLiaoFragment: the activity supplies its layout, then replaces the frameLayout
 * container's content with a fresh fragment instance and commits that change.
 */
package com.tj.baoliao.activity;

import androidx.fragment.app.FragmentTransaction;

import com.tj.baoliao.R;
import com.tj.baoliao.fragment.BaoLiaoFragment;
import com.tj.tjbase.base.JBaseActivity;

public class BaoLiaoActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_all_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, new BaoLiaoFragment());
        transaction.commit();
    }
}
