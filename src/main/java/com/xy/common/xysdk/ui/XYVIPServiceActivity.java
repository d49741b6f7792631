/*
 * Shows the VIP customer-service contact card in the portrait layout: a nickname, a WeChat number
 * and an image loaded from the bean's pic address into qrImage. onCreate binds the views, then
 * loadVipInfo fills them from XYLoginCenter's xy2VipkfpopBean and wires the close and copy
 * buttons. If the bean is null, the views keep their layout content and the copy button copies
 * wechatNumber's initial value.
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

public class XYVIPServiceActivity extends Activity {
    ImageView qrImage,closeButton,copyButton;
    TextView copyNumberText,nameText;
    RelativeLayout centerLayout;
    /**
     * Built during field initialization with this activity, before onCreate runs, and handed to
     * ImageLoader through ImageOptions.of.
     */
    ImageTarget imageTarget=new ImageTarget(this);
    String nickname="";
    /**
     * Set only from the bean; the copy button reads it at click time.
     */
    String wechatNumber="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getResId(XYVIPServiceActivity.this,"layout","activity_v_i_p_service"));
        closeButton=findViewById(ResourceUtils.getResId(XYVIPServiceActivity.this,"id","iv_vip_close"));
        copyButton=findViewById(ResourceUtils.getResId(XYVIPServiceActivity.this,"id","iv_vx_copy"));
        qrImage=findViewById(ResourceUtils.getResId(XYVIPServiceActivity.this,"id","iv_vx_img"));
        centerLayout=findViewById(ResourceUtils.getResId(XYVIPServiceActivity.this,"id","rl_vip_center"));
        copyNumberText=findViewById(ResourceUtils.getResId(XYVIPServiceActivity.this,"id","tv_vx_number_copy"));
        nameText=findViewById(ResourceUtils.getResId(XYVIPServiceActivity.this,"id","tv_name"));

        loadVipInfo();
    }

    private void loadVipInfo() {
        if (XYLoginCenter.instance().xy2VipkfpopBean!=null){
            nickname=XYLoginCenter.instance().xy2VipkfpopBean.nickname;
            wechatNumber=XYLoginCenter.instance().xy2VipkfpopBean.wchat;
            // The center background is themed only when a bean exists; Color.parseColor throws
            // IllegalArgumentException if tipDialogColor is not a color string it recognizes.
            centerLayout.setBackgroundColor(Color.parseColor(XYTheme.tipDialogColor));
            copyNumberText.setText("微信号："+wechatNumber);
            nameText.setText(nickname);
            ImageLoader.with(XYVIPServiceActivity.this).load(XYLoginCenter.
                    instance().xy2VipkfpopBean.pic).apply(ImageOptions.of(imageTarget)).into(qrImage);
        }
        // Listeners are attached whether or not the bean exists, so close always works.
        setClickListeners();
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XYVIPServiceActivity.this.finish();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the current wechatNumber on the clipboard through StringUtils and shows the
                // given message.
                StringUtils.copyText(wechatNumber,XYVIPServiceActivity.this,"复制成功，快去微信搜索添加客服微信吧~");

            }
        });
    }
}
