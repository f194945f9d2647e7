/*
 * Shows the channel regions that the Wi-Fi AP handle reports, checks the one whose country matches
 * the device's current region, and lets the user pick another. The constructors fetch the command
 * handle first, then build the list, then show the OK row with its button disabled. A tap enables
 * OK only when the tapped region differs from the one checked at build time, and it records that
 * country in mCountry. OK sends mCountry as a set-region command, and mWiFiCmdRecallHandle reports
 * the outcome back through the view's handler.
 */
package com.SelvoTro.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionList;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.ListHeightUtils;
import valsadex.BasicHandleRelated.common.utils.UtilTools;
import valsadex.BasicHandleRelated.mainframe.MainFrameHandleInstance;
import valsadex.BasicHandleRelated.setting.adapter.WSChooseAdapter;
import valsadex.BasicHandleRelated.setting.bean.WSChooseBean;
import valsadex.BasicHandleRelated.setting.handle.DeviceWiFiManageHandle;
import valsadex.BasicHandleRelated.setting.handle.WiFiApInfoHandle;
import valsadex.BasicHandleRelated.setting.iface.WiFiCmdRecallHandle;

import java.util.ArrayList;

public class WSRegionListCV extends WSCenterView {
	
	private WSChooseAdapter wsChooseAdapter;
	private final int WSWIFISET_REFRESH_UI = 1;
	private final int WSWIFISET_SHOW_PG = 2;
	
	/**
	 * One bean per reported region, kept in the handle's list order; the adapter reads this same
	 * list, so check flags changed here show after notifyDataSetChanged.
	 */
	private ArrayList<WSChooseBean>mRegionListBeans = new ArrayList<WSChooseBean>();
	private WiFiApInfoHandle mWiFiApInfoHandle;
	private Context context;
	/**
	 * Set only in addBeansConflvList, to the region checked at build time; onItemClick compares
	 * taps against it but never changes it.
	 */
	private WSChooseBean selectBean = null;
	
	/**
	 * The country title that OK sends; it changes only when a tap picks a region other than
	 * selectBean.
	 */
	private String mCountry = "";
	
	public WSRegionListCV(Context context) {
		super(context);
		this.context = context;
		// Must run before addBeansConflvList, which reads mWiFiApInfoHandle; the callback field is
		// already set because instance initializers run before the constructor body.
		initCmdHandle();
		addBeansConflvList();
		initUI();
	}
	public WSRegionListCV(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initCmdHandle();
		addBeansConflvList();
		initUI();
	}

	private void initUI() {
		getWs_main_okll().setVisibility(View.VISIBLE);
		getWs_main_okll_okbtn().setEnabled(false);
	}
	
	private void initCmdHandle(){
		mWiFiApInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle().instanceWiFiApInfoHandle(mWiFiCmdRecallHandle);
	}

	/**
	 * On a null region list this returns before any adapter is created, so the list stays empty
	 * and no row can be tapped.
	 */
	private void addBeansConflvList() {
		mRegionListBeans.clear();
		ChannelRegionList conList = mWiFiApInfoHandle.getmChannelListInfo();
		if(conList == null){
			return;
		}
		WSChooseBean bean = null;
		for (int i = 0;i < conList.getChannelRegionInfos().size(); i++) {
			bean = new WSChooseBean();
			bean.setChSelect(getSelectRegion(((ChannelRegionInfo) conList.getChannelRegionInfos().get(i)).getCountry()));
			bean.setWSChTitle(((ChannelRegionInfo) conList.getChannelRegionInfos().get(i)).getCountry());
			// The value is the row index, so row 0 holds the first reported region.
			bean.setWSChValue(i);
			mRegionListBeans.add(bean);
		}
		wsChooseAdapter = new WSChooseAdapter(context, mRegionListBeans, null);
		getWs_main_onell_lv().setAdapter(wsChooseAdapter);
		// Sizes the list from its rows so that every region shows without inner scrolling.
		ListHeightUtils.setListViewHeightBasedOnChildren(getWs_main_onell_lv());
		// The first checked bean wins if two regions share the current country name.
		for (WSChooseBean wsChooseBean : mRegionListBeans) {
			if(wsChooseBean.isChSelect()){
				selectBean = wsChooseBean;
				break;
			}
		}
		// When no listed country equals the current region, none is checked and mCountry stays ""
		// until a pick.
		if (selectBean != null)
			mCountry = selectBean.getWSChTitle();
	}
	
	private boolean getSelectRegion(String region){
        // The comparison is exact and case-sensitive on the country strings.
        if(region.equals(mWiFiApInfoHandle.getmChannelRegionInfo().getCountry())){
        	return true;
        }
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, final View view,
			final int position, long id) {
		WSChooseBean objBean = (WSChooseBean) adapterView.getItemAtPosition(position);
		// With current region "US", tapping "JP" enables OK and sets mCountry to "JP"; tapping
		// "US" again disables OK and leaves mCountry as it was.
		if(selectBean != null && selectBean.getWSChTitle().equals(objBean.getWSChTitle()))
			getWs_main_okll_okbtn().setEnabled(false);
		else{
			getWs_main_okll_okbtn().setEnabled(true);
			mCountry = objBean.getWSChTitle();
		}
	    // Clearing every flag before checking the tapped bean keeps exactly one row checked.
	    allnotSelect();
		objBean.setChSelect(true);
		wsChooseAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if( v.getId() == R.id.ws_main_okll_okbtn){
			UtilTools.hideSoftKeyboard(context, getWindowToken());
			// The progress shows before the command. The callback below later hides it on both
			// outcomes and goes back only on success.
			getHandler().sendEmptyMessage(MainFrameHandleInstance.SHOW_PROGRESS);
			mWiFiApInfoHandle.sendSetWifiChannelRegionCmd(mCountry);
		}
		// The parent still handles every click, including OK after the command has gone out.
		super.onClick(v);
	}
	
	WiFiCmdRecallHandle mWiFiCmdRecallHandle = new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			getHandler().sendEmptyMessage(MainFrameHandleInstance.HIDE_PROGRESS);
			getHandler().sendEmptyMessage(WifiSettingActivity.BACK_CENTER_VIEW);
		}
		@Override
		public void errorRecall(int commandSendID) {
			getHandler().sendEmptyMessage(MainFrameHandleInstance.HIDE_PROGRESS);
		}
	};
	
	private void allnotSelect(){
		for (WSChooseBean wsChooseBean : mRegionListBeans) {
			 wsChooseBean.setChSelect(false);
		}
	}


}
