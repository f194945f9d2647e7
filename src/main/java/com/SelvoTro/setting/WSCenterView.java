/*
 * Builds one settings screen from the ws_center_view layout and hands its parts out through
 * getters, so the screen's owner fills the lists and sets their adapters. Both lists and the OK
 * button report to this view's own onItemClick and onClick, which do nothing here. A caller that
 * wants to react replaces the listener on the part it gets, as the activity's entry screen does
 * for the first list. The refresh button gets no listener here.
 */
package com.SelvoTro.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hootoonew.wfd.activities.R;

/**
 * A settings screen on the common layout: a first list, a second list under its own heading, an
 * OK button and a refresh button. The lists and OK report to onItemClick and onClick.
 */
public class WSCenterView extends CenterView implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView ws_main_onell_lv;
	private LinearLayout ws_main_twoll;
	private TextView ws_main_twoll_tv;
	private ListView ws_main_twoll_lv;
	private LinearLayout ws_main_okll;
	private Button ws_main_okll_okbtn;
	private Button explore_btn_refresh;

	public WSCenterView(Context context) {
		super(context);
		initView();
	}

	public WSCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Runs from both constructors after CenterView's constructor has already made the inflater.
	 * Inflating into this attaches the layout's rows as children of the vertical LinearLayout.
	 */
	private void initView() {
		getInflater().inflate(R.layout.ws_center_view, this);
		ws_main_onell_lv = (ListView) findViewById(R.id.ws_main_onell_lv);
		ws_main_twoll = (LinearLayout) findViewById(R.id.ws_main_twoll);
		ws_main_twoll_tv = (TextView) findViewById(R.id.ws_main_twoll_tv);
		ws_main_twoll_lv = (ListView) findViewById(R.id.ws_main_twoll_lv);
		ws_main_okll = (LinearLayout) findViewById(R.id.ws_main_okll);
		ws_main_okll_okbtn = (Button) findViewById(R.id.ws_main_okll_okbtn);
		explore_btn_refresh = (Button) findViewById(R.id.explore_btn_refresh);
		ws_main_onell_lv.setOnItemClickListener(this);
		ws_main_twoll_lv.setOnItemClickListener(this);
		ws_main_okll_okbtn.setOnClickListener(this);
	}

	public ListView getWs_main_onell_lv() {
		return ws_main_onell_lv;
	}

	public LinearLayout getWs_main_twoll() {
		return ws_main_twoll;
	}

	public TextView getWs_main_twoll_tv() {
		return ws_main_twoll_tv;
	}

	public ListView getWs_main_twoll_lv() {
		return ws_main_twoll_lv;
	}

	public LinearLayout getWs_main_okll() {
		return ws_main_okll;
	}

	public Button getWs_main_okll_okbtn() {
		return ws_main_okll_okbtn;
	}

	public Button getExplore_btn_refresh() {
		return explore_btn_refresh;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
