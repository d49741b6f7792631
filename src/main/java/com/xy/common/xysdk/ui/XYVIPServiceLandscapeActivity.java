/*
 * Landscape counterpart of XYVIPServiceActivity, with the same flow over the activity_v_i_p_land
 * layout: onCreate binds the views, and loadVipInfo fills the nickname, WeChat number and pic
 * image from XYLoginCenter's xy2VipkfpopBean before wiring the close and copy buttons. Unlike the
 * portrait version, the center background color is applied before the null check, so the card is
 * themed even when no bean is present.
 */
package com.xy.common.xysdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.common.xysdk.ImageLoader;
import com.xy.common.xysdk.ImageOptions;
import com.xy.common.xysdk.data.XYTheme;
import com.xy.common.xysdk.util.StringUtils;
import com.xy.common.xysdk.util.ResourceUtils;
import com.xy.common.xysdk.widget.ImageTarget;

public class XYVIPServiceLandscapeActivity extends Activity {
    ImageView qrImage,closeButton,copyButton;
    TextView copyNumberText,nameText;
    RelativeLayout centerLayout;
    String nickname="";
    String wechatNumber="";
    /**
     * Built during field initialization with this activity, before onCreate, and passed to
     * ImageLoader through ImageOptions.of.
     */
    ImageTarget imageTarget=new ImageTarget(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getResId(XYVIPServiceLandscapeActivity.this,"layout","activity_v_i_p_land"));
        closeButton=findViewById(ResourceUtils.getResId(XYVIPServiceLandscapeActivity.this,"id","iv_vip_close"));
        copyButton=findViewById(ResourceUtils.getResId(XYVIPServiceLandscapeActivity.this,"id","iv_vx_copy"));
        qrImage=findViewById(ResourceUtils.getResId(XYVIPServiceLandscapeActivity.this,"id","iv_vx_img"));
        copyNumberText=findViewById(ResourceUtils.getResId(XYVIPServiceLandscapeActivity.this,"id","tv_vx_number_copy"));
        nameText=findViewById(ResourceUtils.getResId(XYVIPServiceLandscapeActivity.this,"id","tv_name"));
        centerLayout=findViewById(ResourceUtils.getResId(XYVIPServiceLandscapeActivity.this,"id","rl_vip_center"));
        loadVipInfo();
    }

    private void loadVipInfo() {
        // Runs regardless of the bean; Color.parseColor throws IllegalArgumentException if
        // tipDialogColor is not a color string it recognizes.
        centerLayout.setBackgroundColor(Color.parseColor(XYTheme.tipDialogColor));
        // With no bean, nickname and wechatNumber keep their initial values and the text views
        // keep their layout content.
        if (XYLoginCenter.instance().xy2VipkfpopBean!=null){
            nickname=XYLoginCenter.instance().xy2VipkfpopBean.nickname;
            wechatNumber=XYLoginCenter.instance().xy2VipkfpopBean.wchat;
            ImageLoader.with(XYVIPServiceLandscapeActivity.this).load(XYLoginCenter.instance().xy2VipkfpopBean.pic).apply(ImageOptions.of(imageTarget)).into(qrImage);
            copyNumberText.setText("微信号："+wechatNumber);
            nameText.setText(nickname);
        }
        // Called outside the null check, so close and copy are always wired.
        setClickListeners();
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XYVIPServiceLandscapeActivity.this.finish();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever wechatNumber holds when tapped and shows the given message.
                StringUtils.copyText(wechatNumber,XYVIPServiceLandscapeActivity.this,"复制成功，快去微信搜索添加客服微信吧~");
            }
        });
    }
}
