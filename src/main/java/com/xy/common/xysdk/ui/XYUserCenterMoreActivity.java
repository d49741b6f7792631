/*
 * Shows the overflow page of the floating-ball menu: a grid holding the configured function
 * entries that come after the first three. onCreate binds the views, then initViews applies theme
 * styling, decides whether the VIP button shows, builds the entries from
 * XYSdkPresenter.settings.floatSwitchSet through loadFloatItems and setupGrid, and wires the
 * buttons. Entries live in two static lists, so they outlive the activity and are rebuilt each
 * time it is created. A grid tap reads the entry's tag and calls the matching XYLoginCenter
 * action, usually followed by a StringUtils.openisclick report. The system back key is swallowed,
 * so the on-screen back arrow is the way out.
 */
package com.xy.common.xysdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.common.xysdk.AssetUtils;
import com.xy.common.xysdk.MenuGridAdapter;
import com.xy.common.xysdk.MenuItemInfo;
import com.xy.common.xysdk.data.XYTheme;
import com.xy.common.xysdk.util.DensityUtils;
import com.xy.common.xysdk.Logger;
import com.xy.common.xysdk.util.ResourceUtils;
import com.xy.common.xysdk.util.StringUtils;
import com.xy.common.xysdk.util.ViewUtils;
import com.ys.floatingitem.FloatingState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XYUserCenterMoreActivity extends BaseControlActivity implements AdapterView.OnItemClickListener {

	private ImageView backButton,closeButton;
	private GridView gridView;
	private MenuGridAdapter adapter;
	private LinearLayout rootLayout;
	private RelativeLayout bgLayout;
	private ImageView vipButton;
	/**
	 * A separate copy of the grid cell layout, inflated in onCreate with no parent; setupGrid
	 * gives it a 50x45 dp size centered vertically, and the itemText and iconImage fields point
	 * into this copy, not into the grid's cells.
	 */
	private View itemView;
	/**
	 * These are static, so they are shared by every instance of this activity and outlive it.
	 * loadFloatItems clears them before it builds the entries again.
	 */
	private static List<Map<String, Object>> menuData =new ArrayList<>();
	/**
	 * Holds one entry per recognized code, in the order of floatSwitchSet; only entries from index
	 * 3 onward are copied into menuData and reach the grid.
	 */
	private static List<MenuItemInfo> menuItems = new ArrayList<>();
	private TextView itemText;
	private TextView titleText;
	private ImageView iconImage;
	private RelativeLayout.LayoutParams itemLayoutParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById lookups below, which resolve each
		// id by its resource name at runtime through ResourceUtils.
		setContentView(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "layout", "activity_usercenter_more"));

		rootLayout=findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "xyyou_usercenter"));
		bgLayout=findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "xyyou_rl_usercenter_bg"));
		backButton=findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "iv_query_back"));
		gridView=findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "gird_usercenter_more"));
		// Inflating with a null parent leaves this view off the screen, so the two child lookups
		// that follow read from the detached copy.
		itemView=LayoutInflater.from(XYUserCenterMoreActivity.this).inflate(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "layout", "xyyou2_item_usercenter"), null);
		itemText=itemView.findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "tv_usercener_txt"));
		titleText=findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "xyyou_tv_title"));
		iconImage=itemView.findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "iv_usercener_icon"));
		closeButton=findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "xyyou_iv_close"));
		vipButton=findViewById(ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "iv_vip"));

		backButton.setImageBitmap(AssetUtils.getBitmap(XYUserCenterMoreActivity.this, "xyyou2_gray_back.png"));
		backButton.setVisibility(View.VISIBLE);
		// This page shows a back arrow in place of the close button.
		closeButton.setVisibility(View.GONE);
		initViews();

	}

	private void initViews(){

		// The VIP button stays hidden when there is no bean or when vip_kfchat_ball is "0"; any
		// other value shows it.
		if (XYLoginCenter.instance().xy2VipkfpopBean==null)
			vipButton.setVisibility(View.GONE);
		else {
			if (XYLoginCenter.instance().xy2VipkfpopBean.vip_kfchat_ball.equals("0"))
				vipButton.setVisibility(View.GONE);
			else {
				vipButton.setVisibility(View.VISIBLE);
			}
		}


		ViewUtils.setBackgroundImage(this, rootLayout, XYTheme.bigdialogbackgroundColorWidth, XYTheme.bigdialogbackgroundColorHeight, "xyyou2_bigdialogbackground.png");
		bgLayout.setBackground(ViewUtils.createBackground(this, bgLayout, XYTheme.UIWidth, XYTheme.UIHeight, XYTheme.backgroundColor, XYTheme.UIRadius));

		titleText.setText("更多功能");

		ViewUtils.setTextStyle(titleText, XYTheme.loginTipSize, XYTheme.primaryColor);
		// Must run after onCreate has found gridView, since setupGrid attaches the adapter and
		// listeners to it.
		loadFloatItems();
		setClickListeners();

	}

	public void setClickListeners(){
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XYUserCenterMoreActivity.this.finish();
			}
		});
		vipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XYLoginCenter.instance().showThinkMember(XYUserCenterMoreActivity.this,3);
			}
		});
	}


	private void loadFloatItems() {
		// 如果 settings 或 floatSwitchSet 为 null，直接返回
		if (XYSdkPresenter.settings == null) {
			return;
		}

		if (XYSdkPresenter.settings.floatSwitchSet == null) {
			return;
		}
		// The count uses raw codes, including "2" and unknown ones that build no entry; e.g.
		// ["1","2","3","4","5"] has size 5 and sets the flag true, yet only four entries are
		// built.
		if(XYSdkPresenter.settings.floatSwitchSet.size()>4){
			FloatingState.hasMoreItems=true;
		}else{
			FloatingState.hasMoreItems=false;
		}

		// Both static lists are emptied so a new instance does not append duplicates, and an empty
		// menuData makes setupGrid rebuild it.
		menuItems.clear();
		menuData.clear();
		// 遍历 floatSwitchSet 并处理每个项目
		for (int i = 0; i < XYSdkPresenter.settings.floatSwitchSet.size(); i++) {
			MenuItemInfo item = new MenuItemInfo();

			// 根据 floatSwitchSet 的值设置 item 的属性
			switch (XYSdkPresenter.settings.floatSwitchSet.get(i)) {
				case "1":
					item.iconResId = ResourceUtils.getResId(this, "drawable", "xyyou3_usercenter_account");
					item.text = StringUtils.account;
					item.iconFile="xyyou3_usercenter_account.png";
					item.tag = 1;
					menuItems.add(item);
					break;
				// Code "2" builds no entry, so tag 2 never reaches the grid through this list.
				case "2":
					break;
				case "3":
					item.iconResId = ResourceUtils.getResId(this, "drawable", "xyyou3_usercenter_gift");
					item.text = "游戏礼包";
					item.tag = 3;
					item.iconFile="xyyou3_usercenter_gift.png";
					menuItems.add(item);
					break;
				case "4":
					item.iconResId = ResourceUtils.getResId(this, "drawable", "xyyou3_usercenter_help");
					item.text = "客服";
					item.tag = 4;
					item.iconFile="xyyou3_usercenter_help.png";
					menuItems.add(item);
					break;
				case "5":
					item.iconResId = ResourceUtils.getResId(this, "drawable", "xyyou3_usercenter_gamehelp");
					item.text = "游戏助手";
					item.tag = 5;
					item.iconFile="xyyou3_usercenter_gamehelp.png";
					menuItems.add(item);
					break;
				case "6":
					item.iconResId = ResourceUtils.getResId(this, "drawable", "xyyou3_usercenter_home");
					item.text = "首页";
					item.tag = 6;
					item.iconFile="xyyou3_usercenter_home.png";
					menuItems.add(item);
					break;
				case "7":
					item.iconResId = ResourceUtils.getResId(this, "drawable", "xyyou3_usercenter_refresh");
					item.text = "刷新";
					item.tag = 7;
					item.iconFile="xyyou3_usercenter_refresh.png";
					menuItems.add(item);
					break;
				case "8":
					item.iconResId = ResourceUtils.getResId(this, "drawable", "xyyou3_usercenter_realname");
					item.text = "实名认证";
					item.tag = 8;
					item.iconFile="xyyou3_usercenter_realname.png";
					menuItems.add(item);
					break;
				// Unrecognized codes are skipped without an entry.
				default:
					break;
			}
		}

		// 初始化并设置 GridView
		setupGrid();
	}
	private void setupGrid() {
		// 如果 menuData 为空，则初始化它
		if (menuData.size() == 0) {
			for (int i = 0; i < menuItems.size(); i++) {
				// 跳过前三项
				if (i > 2) {
					// 创建一个 HashMap 来存储菜单项的数据
					Map<String, Object> map = new HashMap<>();

					// 将菜单项的资源 ID、文本、类型和图标文件名存入 map
					map.put("img", menuItems.get(i).iconResId); // 图标资源 ID
					map.put("text", menuItems.get(i).text); // 菜单项文本
					map.put("tag", menuItems.get(i).tag);  // 菜单项类型
					map.put("icon", menuItems.get(i).iconFile); // 图标文件名
					// 将 map 添加到 menuData 中
					menuData.add(map);
				}
			}
		}

		// 打印 menuData 的大小，用于调试
		Logger.log("dataList.size():" + menuData.size());

		// 定义 HashMap 的 key 和对应的视图 ID
		String[] from = {"img", "text"}; // HashMap 中的 key
		// Binds "img" to the icon view and "text" to the text view in each cell; "tag" is not
		// bound to a view but is read back in onItemClick.
		int[] to = new int[]{
				ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "iv_usercener_icon"),
				ResourceUtils.getResId(XYUserCenterMoreActivity.this, "id", "tv_usercener_txt")
		}; // 对应的视图 ID

		// 实例化自定义适配器，并传入必要的参数
		adapter = new MenuGridAdapter(
				XYUserCenterMoreActivity.this, // 上下文
				menuData, // 数据列表
				ResourceUtils.getResId(XYUserCenterMoreActivity.this, "layout", "xyyou2_item_usercenter"), // 布局文件
				from, // HashMap 中的 key
				to // 视图 ID
		);

		// 设置 GridView 的触摸监听器，防止滑动
		gridView.setOnTouchListener(new View.OnTouchListener() {
			// Returning true only for moves lets down and up events through, so taps still reach
			// the item click listener while drags do not scroll the grid.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 如果是 ACTION_MOVE 事件，消费掉该事件
				return MotionEvent.ACTION_MOVE == event.getAction();
			}
		});

		// With four or fewer codes, at most one entry is left after skipping three, and the column
		// count is set to the entry count; otherwise the layout's own column count is kept.
		if(!FloatingState.hasMoreItems){
			gridView.setNumColumns(menuData.size());
		}
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置全透明的 Drawable
		// 为 GridView 设置适配器
		gridView.setAdapter(adapter);

		// 为 GridView 设置项点击监听器
		gridView.setOnItemClickListener(this);

		// 设置 itemView 的布局参数
		itemLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(XYUserCenterMoreActivity.this, 50), DensityUtils.dpToPx(XYUserCenterMoreActivity.this, 45));
		itemLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL); // 垂直居中
		itemView.setLayoutParams(itemLayoutParams); // 应用布局参数
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		switch(keyCode) {
		// Both the press and the release of the back key are consumed, so system back never
		// finishes this activity.
		case KeyEvent.KEYCODE_BACK:

			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The position indexes menuData, the same list the adapter shows, and "tag" holds a boxed
		// Integer that is unboxed here.
		int tag = (Integer) menuData.get(position).get("tag");
		switch (tag) {

			case 1:
				XYLoginCenter.instance().accountManagement(XYUserCenterMoreActivity.this);
				// Each reporting call reads XYSdkPresenter.userInfo.id, so these branches expect
				// userInfo to be set.
				StringUtils.openisclick(XYUserCenterMoreActivity.this,"1", XYSdkPresenter.userInfo.id, "BallFunction_account", "1");
				break;

			case 2:
				XYLoginCenter.instance().getNotice(this,true);
				StringUtils.openisclick(XYUserCenterMoreActivity.this,"1", XYSdkPresenter.userInfo.id, "BallFunction_Notice", "1");
				break;

			case 3:
				XYLoginCenter.instance().getGift(this);
				StringUtils.openisclick(XYUserCenterMoreActivity.this,"1", XYSdkPresenter.userInfo.id, "BallFunction_Gift", "1");
				break;

			//客服
			case 4:
				XYLoginCenter.instance().getHelpService(this);
				StringUtils.openisclick(XYUserCenterMoreActivity.this,"1", XYSdkPresenter.userInfo.id, "BallFunction_support", "1");
				break;

			// 游戏助手
			case 5:
				// This branch makes no openisclick call and passes its report label to getAppHelp.
				XYLoginCenter.instance().getAppHelp(this,"BallFunction_DownApp_Android");
				break;

			// 首页
			case 6:
				XYLoginCenter.instance().callback.indexWeb();
				StringUtils.openisclick(XYUserCenterMoreActivity.this,"0", XYSdkPresenter.userInfo.id, "BallFunction_home", "1");
				break;

			// 刷新
			case 7:
				XYLoginCenter.instance().callback.refresh();
				StringUtils.openisclick(XYUserCenterMoreActivity.this,"1", XYSdkPresenter.userInfo.id, "BallFunction_refresh", "1");
				break;

			// 实名认证
			case 8:
				// If StringUtils.isRealName is set, the floating ball is hidden and
				// XYRealNamedActivity opens directly; otherwise isFromManger is set before
				// getRealName runs. The click is reported in both cases.
				if (StringUtils.isRealName)
				{
					XYLoginCenter.instance().hideFloatball(this);
					startRealNameActivity();
				}else{
					StringUtils.isFromManger=true;
					XYLoginCenter.instance().getRealName(XYUserCenterMoreActivity.this);
				}
				StringUtils.openisclick(XYUserCenterMoreActivity.this,"1", XYSdkPresenter.userInfo.id, "BallFunction_realname", "1");
				break;

			default:
				// Any other tag only shows its number in a short toast.
				Toast.makeText(XYUserCenterMoreActivity.this, tag + "", Toast.LENGTH_SHORT).show();
				break;
		}



	}

	public void startRealNameActivity(){
		Intent intent = new Intent(this,XYRealNamedActivity.class);
		startActivity(intent);
	}

}
