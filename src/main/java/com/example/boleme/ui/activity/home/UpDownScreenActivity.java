/*
 * Lets the user pick a top screen, a bottom screen or both linked, and returns that choice to the
 * caller. Two booleans, isChooseTop and isChooseBottom, hold the whole selection. init seeds them
 * from the incoming screentypeid. Taps on the top and bottom images toggle them and redraw every
 * dependent view. The confirm button maps them back to an id and name pair in the result Intent.
 * All clicks arrive through onViewClicked, which the generated binder calls for the five clickable
 * views.
 */
package com.example.boleme.ui.activity.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.ui.widget.CustomPopupWindow;

public class UpDownScreenActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnOther)
    TextView btnOther;

    @BindView(R.id.btnIcon)
    ImageView btnIcon;
    @BindView(R.id.rlTopTitle)
    RelativeLayout rlTopTitle;

    @BindView(R.id.typeinfo)
    TextView typeinfo;
    @BindView(R.id.img_typetop)
    ImageView imgTypetop;
    @BindView(R.id.img_typebottom)
    ImageView imgTypebottom;
    @BindView(R.id.img_typetopbottomall)
    ImageView imgTypetopbottomall;
    @BindView(R.id.tv_chooseinfo)
    TextView tvChooseinfo;
    @BindView(R.id.btnYes)
    Button btnYes;

    /**
     * Selection flags that encode the returned id: top only gives 001, bottom only gives 002, both
     * give 003, and neither gives an Intent with no extras.
     */
    private  boolean isChooseTop=false;
    private  boolean isChooseBottom=false;
    private  int type=0;
    /**
     * Id passed in by the caller; it is read only in init and never updated as the user changes
     * the selection.
     */
    private  String screentypeid;
    /**
     * Kept in a field rather than a local so the anonymous dismiss listener can reach the popup
     * after create() returns.
     */
    private CustomPopupWindow customPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updown;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("屏幕类型");
        // A missing extra yields null, which skips all of the seeding below.
        screentypeid =getIntent().getStringExtra("screentypeid");
        // An id other than the three listed leaves both flags false and the views as the layout
        // defines them.
        if(screentypeid != null && !screentypeid.isEmpty()) {
            if (screentypeid.equals("001")) {
                imgTypetop.setImageResource(R.mipmap.bg_screen_top_sel);   //选择上屏
                imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom);  //下屏默认
                tvChooseinfo.setVisibility(View.VISIBLE);
                btnYes.setVisibility(View.VISIBLE);
                imgTypetopbottomall.setVisibility(View.GONE);
                tvChooseinfo.setText("已选屏幕：上屏");
                isChooseTop = true;
            } else if (screentypeid.equals("002")) { //选择下屏
                imgTypetop.setImageResource(R.mipmap.bg_screen_top);          //上屏默认
                imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom_sel); //下屏
                tvChooseinfo.setVisibility(View.VISIBLE);
                btnYes.setVisibility(View.VISIBLE);
                imgTypetopbottomall.setVisibility(View.GONE);
                tvChooseinfo.setText("已选屏幕：下屏");
                isChooseBottom = true;
            } else if (screentypeid.equals("003")) {  //上下联动
                imgTypetop.setImageResource(R.mipmap.bg_screen_top_sel); //上屏选择
                imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom_sel); //下屏选择
                imgTypetopbottomall.setVisibility(View.VISIBLE);
                tvChooseinfo.setVisibility(View.VISIBLE);
                btnYes.setVisibility(View.VISIBLE);
                tvChooseinfo.setText("已选屏幕：上下屏联动");
                isChooseTop = true;
                isChooseBottom = true;
            }
        }
    }

    @OnClick({R.id.btnBack, R.id.typeinfo,R.id.img_typetop,R.id.img_typebottom, R.id.btnYes})
    public void onViewClicked(View view) {
        // Each image tap flips one flag, then redraws the icons, label and visibilities from the
        // new pair of flags rather than patching the old view state, so each branch sets all five
        // views.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnYes:  //确定
                Intent intent=new Intent();
                // The both-flags check must come first, or a linked choice would be reported as
                // top only. Example: opened with 003, the user taps the bottom image,
                // isChooseBottom becomes false, and confirm returns 001.
                if(isChooseTop&&isChooseBottom){
                    intent.putExtra("screentypeid","003");
                    intent.putExtra("screentypename","上下屏联动");
                }else if(isChooseTop){
                    intent.putExtra("screentypeid","001");
                    intent.putExtra("screentypename","上屏");
                }else if(isChooseBottom){
                    intent.putExtra("screentypeid","002");
                    intent.putExtra("screentypename","下屏");
                }
                // RESULT_OK is sent on every branch; with neither flag set the Intent carries no
                // extras, though the tap handlers hide btnYes whenever both flags end up false.
                setResult(RESULT_OK,intent);
                finish();
                break;

            case R.id.img_typetop:  //上屏被点击
                if(isChooseTop){    //已经被选择
                    //取消上屏选择，看下屏选择（如果下屏选择的话，文字图标都还是要改的）
                    isChooseTop=false;
                    // Only the other flag decides the redraw, because this one was just cleared.
                    // With bottom still chosen the screen falls back to bottom only; otherwise
                    // everything resets and the label and confirm button are hidden.
                    if(isChooseBottom){
                        imgTypetop.setImageResource(R.mipmap.bg_screen_top);   //上屏默认
                        imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom_sel);   //下屏
                        tvChooseinfo.setVisibility(View.VISIBLE);
                        btnYes.setVisibility(View.VISIBLE);
                        imgTypetopbottomall.setVisibility(View.GONE);
                        tvChooseinfo.setText("已选屏幕：下屏");
                    }else{
                        imgTypetop.setImageResource(R.mipmap.bg_screen_top);   //上屏默认
                        imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom);  //下屏默认
                        tvChooseinfo.setVisibility(View.GONE);   //选择信息隐藏
                        btnYes.setVisibility(View.GONE);               //确定按钮隐藏
                        imgTypetopbottomall.setVisibility(View.GONE);
                        //取消所有选择
                    }
                 }else{    //没有被选择
                     //选择上屏
                    isChooseTop=true;
                    // Adding top to an existing bottom choice switches to the linked state and
                    // shows imgTypetopbottomall.
                    if(isChooseBottom){
                        imgTypetop.setImageResource(R.mipmap.bg_screen_top_sel); //上屏选择
                        imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom_sel); //下屏选择
                        tvChooseinfo.setVisibility(View.VISIBLE);
                        btnYes.setVisibility(View.VISIBLE);
                        imgTypetopbottomall.setVisibility(View.VISIBLE);
                        tvChooseinfo.setText("已选屏幕：上下屏联动");
                    }else{
                        imgTypetop.setImageResource(R.mipmap.bg_screen_top_sel); //选择上屏
                        imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom);  //下屏默认
                        tvChooseinfo.setVisibility(View.VISIBLE);
                        btnYes.setVisibility(View.VISIBLE);
                        imgTypetopbottomall.setVisibility(View.GONE);
                        tvChooseinfo.setText("已选屏幕：上屏");
                    }
                }
                break;
            case R.id.img_typebottom:  //下屏被点击
                // Mirror of the top-image branch with the roles swapped; keep both in step when
                // changing what each state shows.
                if(isChooseBottom){    //已经被选择
                    //取消下屏选择，看上屏选择（如果上屏选择的话，文字图标都还是要改的）
                    isChooseBottom=false;
                    if(isChooseTop){
                        imgTypetop.setImageResource(R.mipmap.bg_screen_top_sel);   //上屏选择
                        imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom);  //下屏默认
                        tvChooseinfo.setVisibility(View.VISIBLE);
                        btnYes.setVisibility(View.VISIBLE);
                        imgTypetopbottomall.setVisibility(View.GONE);
                        tvChooseinfo.setText("已选屏幕：上屏");
                    }else{
                        imgTypetop.setImageResource(R.mipmap.bg_screen_top);   //上屏默认
                        imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom);  //下屏默认
                        tvChooseinfo.setVisibility(View.GONE);   //选择信息隐藏
                        btnYes.setVisibility(View.GONE);               //确定按钮隐藏
                        imgTypetopbottomall.setVisibility(View.GONE);
                        //取消所有选择
                    }
                }else{    //没有被选择
                    //选择下屏
                    isChooseBottom=true;
                    if(isChooseTop){
                        imgTypetop.setImageResource(R.mipmap.bg_screen_top_sel); //上屏选择
                        imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom_sel); //下屏选择
                        tvChooseinfo.setVisibility(View.VISIBLE);
                        btnYes.setVisibility(View.VISIBLE);
                        imgTypetopbottomall.setVisibility(View.VISIBLE);
                        tvChooseinfo.setText("已选屏幕：上下屏联动");
                    }else{
                        imgTypetop.setImageResource(R.mipmap.bg_screen_top);   //上屏默认
                        imgTypebottom.setImageResource(R.mipmap.bg_screen_bottom_sel);  //下屏选择
                        tvChooseinfo.setVisibility(View.VISIBLE);
                        btnYes.setVisibility(View.VISIBLE);
                        imgTypetopbottomall.setVisibility(View.GONE);
                        tvChooseinfo.setText("已选屏幕：下屏");
                    }
                }
                break;

            case R.id.typeinfo: //弹出屏幕类型说明
                // A new popup is built on every tap and replaces the field; the inner listener
                // reads the field when clicked, so it dismisses the latest popup.
                customPopupWindow = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.popu_screen)
                        .setOutsideTouchable(true)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .setAnimationStyle(R.style.AnimUp)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                // popu_screen must contain layoutno; otherwise findViewById
                                // returns null and setOnClickListener throws.
                                LinearLayout layoutno = view.findViewById(R.id.layoutno);
                                layoutno.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customPopupWindow.dismiss();
                                    }
                                });
                            }
                        }).create();
                // The tapped view serves only as the window anchor; with MATCH_PARENT size and
                // Gravity.BOTTOM the popup covers the window.
                customPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                break;
        }
    }
}
