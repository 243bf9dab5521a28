/*
 * Screen that inflates activity_mappoint and binds a back button and a search field to its fields;
 * it uses no presenter, and init attaches nothing to either view.
 */
package com.example.boleme.ui.activity.home;

import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;

public class MapPointActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.editSerch)
    EditText editSerch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mappoint;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }
}
