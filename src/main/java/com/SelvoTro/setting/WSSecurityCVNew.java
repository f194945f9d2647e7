/*
 * Lets the user pick one of four fixed Wi-Fi security modes and edit the AP password, then writes
 * both into the device's WifiInfo and sends it. The constructor builds a handler, fetches the
 * command handle, reads the current WifiInfo and records its mode as beforeSecurity, builds the
 * option beans, and then inflates and binds the views, in that order. The Save button is enabled
 * by list taps when the chosen mode differs from beforeSecurity and either the mode is none or the
 * password is valid, and by typing when the password is valid. On save, the password is
 * URL-encoded and sent, and the callbacks hide the progress, go back on success, and re-enable
 * Save for command 2204.
 */
package com.SelvoTro.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.SelvoTro.Language.Strings;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.ListHeightUtils;
import valsadex.BasicHandleRelated.common.utils.NotifyCode;
import valsadex.BasicHandleRelated.common.utils.UtilTools;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.adapter.WSChooseAdapter;
import valsadex.BasicHandleRelated.setting.bean.WSChooseBean;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiApInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WSSecurityCVNew extends CenterView implements View.OnClickListener , AdapterView.OnItemClickListener , TextWatcher {
	/**
	 * The WifiInfo returned by the handle; onClick writes the chosen mode and the encoded password
	 * into it before sending it.
	 */
	private WifiInfo mWifiInfo = null;
	/**
	 * Mode value of the last chosen row (0, 2, 3 or 4); 0 means no security, see isDisable.
	 */
	private int mSelectSecurity;
	private ListView ws_security_ll_lv;
	private TextView ws_security_pw_entertv;
	private EditText ws_security_pw_enteret;
	private TextView ws_security_pw_tiptv;
	private CheckBox ws_security_shwopwll_pwck;
	private WiFiApInfoHandle mWiFiApInfoHandle;
	private WSChooseAdapter wsChooseAdapter;
	private Context context;
	private LinearLayout showPwdLayout;
	
	private List<WSChooseBean> mWsChooseBeans = new ArrayList<WSChooseBean>();
	/**
	 * This view's OK button. The latest initChileValue call sets it, and MyHandler reaches the
	 * button only through this field.
	 */
	private Button ws_security_okll_okbtn;
	/**
	 * The mode at construction, or -1 before initSecurityData runs; a choice counts as a change
	 * only when it differs from this value.
	 */
	private int beforeSecurity = -1;

	MyHandler mHandler;

	public WSSecurityCVNew(Context context) {
		super(context);
		this.context = context;
		// The view's context must be an Activity, or this cast throws ClassCastException.
		mHandler = new MyHandler((Activity) this.getContext());
		initCmdHandle();
		// Must precede initChileValue, which reads mWifiInfo's password and beforeSecurity and
		// binds mWsChooseBeans to the adapter.
		initSecurityData();
		initChileValue();
		setUIListener();
	}
	
	@SuppressLint("NewApi")
	private void initChileValue(){
		LinearLayout.LayoutParams packageParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// With a non-null root, inflate attaches the layout to this view and returns that root, so
		// the lookups below search the new children.
		LinearLayout info_security_pw = (LinearLayout) getInflater().inflate(
				R.layout.ws_security_info, this);
		info_security_pw.setLayoutParams(packageParams);
		showPwdLayout= (LinearLayout) findViewById(R.id.wssecurity_inputpwd_ll);
		
		// When security starts as none, the password row begins hidden.
		if (beforeSecurity == 0)
		{
			showPwdLayout.setVisibility(View.GONE);
		}
		
		ws_security_ll_lv = (ListView) info_security_pw.findViewById(R.id.ws_security_ll_lv);
		ws_security_pw_entertv = (TextView) info_security_pw.findViewById(R.id.ws_security_pw_entertv);
		ws_security_pw_enteret = (EditText) info_security_pw.findViewById(R.id.ws_security_pw_enteret);
		ws_security_pw_tiptv = (TextView) info_security_pw.findViewById(R.id.ws_security_pw_tiptv);
		ws_security_shwopwll_pwck = (CheckBox) info_security_pw.findViewById(R.id.ws_security_shwopwll_pwck);
		ws_security_okll_okbtn = (Button) info_security_pw.findViewById(R.id.ws_security_okll_okbtn);
		ws_security_pw_entertv.setText(Strings.getString(R.string.Settings_Label_Security_Subhead,context));
		ws_security_pw_tiptv.setText(Strings.getString(R.string.Settings_Label_WiFi_Security,context));
		ws_security_shwopwll_pwck.setText(Strings.getString(R.string.Settings_Label_WiFi_Security_showPW,context));
		
		ws_security_shwopwll_pwck.setOnCheckedChangeListener(onChecked);
		
		String enterPwdStr = Strings.getString(R.string.Settings_Label_Mod_PassWord_Filed_Placeholder,context);
		ws_security_pw_enteret.setHint(enterPwdStr);
		ws_security_pw_enteret.addTextChangedListener(this);
		
		
		// The stored password is decoded for display; onClick encodes it back with
		// getURLCodeInfoFromUTF8 before sending.
		String decodeUtf8Str = UtilTools.getInfoUTF8toStr(mWifiInfo.getPasswd()); 
		ws_security_pw_enteret.setText(decodeUtf8Str);
		ws_security_pw_enteret.setOnClickListener(this);
		ws_security_okll_okbtn.setOnClickListener(this);
		// The text listener is added before setText, so loading the stored password can enable
		// Save; disabling it afterwards means Save always starts off.
		ws_security_okll_okbtn.setEnabled(false);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			ws_security_okll_okbtn.setAllCaps(false);
		}
		ws_security_okll_okbtn.setText(Strings.getString(R.string.Settings_Button_Save,context));
		wsChooseAdapter = new WSChooseAdapter(context, mWsChooseBeans, null);
		ws_security_ll_lv.setAdapter(wsChooseAdapter);
	    ListHeightUtils.setListViewHeightBasedOnChildren(ws_security_ll_lv);
	}
	
	/**
	 * Toggles the field between visible and masked password input, then moves the cursor back to
	 * the end of the text.
	 */
	CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
            if( isChecked)
            {
                if(buttonView.getId() == R.id.ws_security_shwopwll_pwck){
        	        ws_security_pw_enteret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        	        CharSequence text = ws_security_pw_enteret.getText();
        	        if (text instanceof Spannable) {
        	            Spannable spanText = (Spannable)text;
        	            Selection.setSelection(spanText, text.length());
        	        }
                }
            }
            else
            {
                if(buttonView.getId() == R.id.ws_security_shwopwll_pwck){
            	    ws_security_pw_enteret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          	        CharSequence text = ws_security_pw_enteret.getText();
        	        if (text instanceof Spannable) {
        	            Spannable spanText = (Spannable)text;
        	            Selection.setSelection(spanText, text.length());
        	        }
                }
            }
		}
	};

	private void setUIListener(){
		ws_security_ll_lv.setOnItemClickListener(this);
		ws_security_pw_enteret.setSelectAllOnFocus(true);
	}
	
	private void initCmdHandle(){
		mWiFiApInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle().instanceWiFiApInfoHandle(mWiFiCmdRecallHandle);
	}

	@Override
	public void refreshChildValue() {
		super.refreshChildValue();
		// Rebuilds the views in place of the old ones and rebinds the listeners. mWsChooseBeans is
		// not rebuilt here.
		removeAllViews();
		initChileValue();
		setUIListener();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, final View view,final int position, long id) {
		UtilTools.hideSoftKeyboard(context, getWindowToken());
		allnotSelect();
		WSChooseBean objBean = (WSChooseBean) adapterView.getItemAtPosition(position);
		objBean.setChSelect(true);
		mSelectSecurity = objBean.getWSChValue();
		wsChooseAdapter.notifyDataSetChanged();
		
	    
		// setText here fires onTextChanged first, but the check at the end of this method has the
		// final say on Save.
		if(isDisable()){
			showPwdLayout.setVisibility(View.GONE);
			ws_security_pw_enteret.setText("");
		} else {
			ws_security_pw_enteret.setText(UtilTools.getInfoUTF8toStr(mWifiInfo.getPasswd()));
	        CharSequence text = ws_security_pw_enteret.getText();
	        if (text instanceof Spannable) {
	            Spannable spanText = (Spannable)text;
	            Selection.setSelection(spanText, text.length());
	        }
	        if(showPwdLayout.getVisibility() != View.VISIBLE)
	        	showPwdLayout.setVisibility(View.VISIBLE);
			
		}
		if((isDisable() || isBtnSaveEnable()) && beforeSecurity != mSelectSecurity)
			ws_security_okll_okbtn.setEnabled(true);
		else
		{
			ws_security_okll_okbtn.setEnabled(false);
		}
	}

	private boolean isBtnSaveEnable()
	{
		// The first branch reads mWifiInfo, not the chosen row, so it holds only when the stored
		// mode is 0 and differs from beforeSecurity; otherwise the password length decides.
		if((mWifiInfo.getSecurity() == 0) && (mWifiInfo.getSecurity() != beforeSecurity))
			return true;
		else if(isWifiPwdRight())
			return true;
		else
			return false;
	}
	
	private boolean isWifiPwdRight()
	{
		String pwdStr = ws_security_pw_enteret.getText().toString();
		// Accepts 8 to 63 characters inclusive, counted as Java string length.
		if(pwdStr.length() >= 8 && pwdStr.length() <= 63)
			return true;
		else
			return false;
	}
	
	public boolean isDisable(){
		return (mSelectSecurity == 0) ? true : false;
	}
	
	@Override
	public void onClick(View v) {
		if( v.getId() == R.id.ws_security_okll_okbtn){
			UtilTools.hideSoftKeyboard(context, getWindowToken());
			String pwdStr = ws_security_pw_enteret.getText().toString();
			// The length check applies only to modes other than none; with none, the empty field
			// text is what gets sent.
			if(!isDisable()){
				int pwdLength = pwdStr.length();
				if(pwdLength < 8 || pwdLength > 63 ){
					setErrorMsg(Strings.getString(R.string.Settings_Label_WiFi_Security,context));
					NotifyCode.sendBoradcastNotify("settingError", 0, getErrorMsg());
					return;
				}
			}
			// The mode is written before encoding; if encoding throws, mWifiInfo already holds the
			// new mode but nothing is sent and no progress is shown.
			mWifiInfo.setSecurity(mSelectSecurity);
			try {
				String changeUrlStr = UtilTools.getURLCodeInfoFromUTF8(ws_security_pw_enteret.getText().toString());
				mWifiInfo.setPasswd(changeUrlStr);
				sendHandleMsg(MainFrameHandleInstance.SHOW_PROGRESS);
				mWiFiApInfoHandle.sendSetWifiApCmd(mWifiInfo);
				// Save stays off while the command is pending; MyHandler turns it back on after
				// the callback for command 2204.
				ws_security_okll_okbtn.setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v.getId() == R.id.ws_security_pw_enteret){
			// Dropping focus and taking it back makes setSelectAllOnFocus select the whole
			// password again on each tap.
			ws_security_pw_enteret.clearFocus();
			ws_security_pw_enteret.requestFocus();
		}
	}

	/**
	 * 将所有选项设为未选中
	 */
	private void allnotSelect(){
		for (WSChooseBean wsChooseBean : mWsChooseBeans) {
			wsChooseBean.setChSelect(false);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Length alone decides here, whatever mode is chosen and whether it differs from
		// beforeSecurity.
		if(isWifiPwdRight()){
			ws_security_okll_okbtn.setEnabled(true);
		} else {
			ws_security_okll_okbtn.setEnabled(false);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	/**
	 * Passed to the handle in initCmdHandle; as an instance initializer it is set before the
	 * constructor body runs.
	 */
	WiFiCmdRecallHandle mWiFiCmdRecallHandle  = new  WiFiCmdRecallHandle() {
		
		@Override
		public void successRecall(int commandSendID) {
			// Only command ID 2204 posts to mHandler, whose dispatch re-enables Save.
			if (commandSendID == 2204)            //设置wifi热点
			{
				mHandler.sendEmptyMessage(0);
			}
			sendHandleMsg(MainFrameHandleInstance.HIDE_PROGRESS);
			sendHandleMsg(WifiSettingActivity.BACK_CENTER_VIEW);
		}
		@Override
		public void errorRecall(int commandSendID) {
			if (commandSendID == 2204)            //设置wifi热点
			{
				mHandler.sendEmptyMessage(0);
			}
			// The handle's error text is broadcast under "settingError", and the view stays open.
			NotifyCode.sendBoradcastNotify("settingError", 0, mWiFiApInfoHandle.getErrorInfo());
			sendHandleMsg(MainFrameHandleInstance.HIDE_PROGRESS);
		}
		
	};

	/**
	 * Rows are built in a fixed order: None, WPA-PSK, WPA2-PSK, Mixed. Each value is a mode code,
	 * not a row index, so row 1 carries value 2. If the stored mode is none of 0, 2, 3 or 4, no
	 * row starts checked.
	 */
	private void initSecurityData()
	{
		mWifiInfo = mWiFiApInfoHandle.getmWifiInfo();
		beforeSecurity = mWifiInfo.getSecurity();
		mSelectSecurity = mWifiInfo.getSecurity();
		WSChooseBean wsChooseBean = new WSChooseBean();// 无加密
		wsChooseBean.setChSelect(getIsSelectThisSecurityMode(0));
		wsChooseBean.setWSChTitle(Strings.getString(R.string.Settings_Label_None,context));
		wsChooseBean.setWSChValue(0);
		mWsChooseBeans.add(wsChooseBean);
		
		WSChooseBean wsChooseBean1 = new WSChooseBean();// WPA
		wsChooseBean1.setChSelect(getIsSelectThisSecurityMode(2));
		wsChooseBean1.setWSChTitle("WPA-PSK");
		wsChooseBean1.setWSChValue(2);
		mWsChooseBeans.add(wsChooseBean1);
		
		WSChooseBean wsChooseBean2 = new WSChooseBean();// WPA2
		wsChooseBean2.setChSelect(getIsSelectThisSecurityMode(3));
		wsChooseBean2.setWSChTitle("WPA2-PSK");
		wsChooseBean2.setWSChValue(3);
		mWsChooseBeans.add(wsChooseBean2);
		
		WSChooseBean wsChooseBean3 = new WSChooseBean();// WPA_WPA2
		wsChooseBean3.setChSelect(getIsSelectThisSecurityMode(4));
		wsChooseBean3.setWSChTitle("Mixed WPA/WPA2-PSK");
		wsChooseBean3.setWSChValue(4);
		mWsChooseBeans.add(wsChooseBean3);
	}

	/**
	 * 判断是否是选取状态的模式
	 * @param mode 加密模式
	 * <p>mode 0</p> 无加密
	 * <p>mode 2</p> WPA
	 * <p>mode 3</p> WPA2
	 * <p>mode 4</p> WPA_WPA2
	 * @return boolean 是否是选取状态
	 */
	private boolean getIsSelectThisSecurityMode(int mode){
		return (mode == mWifiInfo.getSecurity()) ? true : false;
	}
	
	
	/**
	 * Holds the activity only weakly. After any message it re-enables this view's OK button, but
	 * only while the activity is still alive and not finishing.
	 */
	private class MyHandler extends Handler {
		private WeakReference<Activity> weakObj;
		
		public MyHandler(Activity obj){
			weakObj = new WeakReference<Activity>(obj);
		}
		
		@Override
		public void dispatchMessage(Message msg) {
			// Runs normal dispatch first, then the Save re-enable for any message, skipped once
			// the activity is gone or finishing.
			super.dispatchMessage(msg);
			WifiSettingActivity ac = null;
			if(this.weakObj == null){
				ac = null;
			} else { 
				ac = (WifiSettingActivity) weakObj.get();
			}
			if (ac == null || ac.isFinishing()) {
				return;
			}
			ws_security_okll_okbtn.setEnabled(true);
		}
	}
	
}
