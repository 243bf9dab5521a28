/*
 * Shows a screen titled "所属部门" with a vertical list backed by DepartmentAdapter; it creates no
 * presenter, and nothing here puts data into the adapter.
 */
package com.example.boleme.ui.activity.customer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.ui.adapter.customer.DepartmentAdapter;

public class DepartmentActivity extends BaseActivity {


  @BindView(R.id.rv_department)
  RecyclerView rvDepartment;
  private DepartmentAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Only passes through to BaseActivity.
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_department;
  }

  @Override
  protected BasePresenter createPresenter() {
    // Returns null, so this activity has no presenter to call.
    return null;
  }

  @Override
  protected void init() {
    setTitle("所属部门", true);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    rvDepartment.setLayoutManager(manager);
    mAdapter = new DepartmentAdapter(R.layout.item_department);
    rvDepartment.setAdapter(mAdapter);
  }
}
