/*
 * Shows a list of wire-info beans as rows with a title, a checked or unchecked checkbox image, and
 * a right arrow whose visibility depends on AppVendor. The inflater is fetched once in the
 * constructor, and rows are recycled through a holder stored in the view tag.
 */
package valsadex.BasicHandleRelated.setting.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hootoonew.wfd.activities.R;

import valsadex.BasicHandleRelated.common.utils.AppVendor;
import valsadex.BasicHandleRelated.setting.bean.WSWireInfoBean;

import java.util.List;

public class WSWireListAdapter extends ArrayAdapter<WSWireInfoBean> {
	/**
	 * The same list given to ArrayAdapter; getView indexes this reference directly rather than
	 * going through getItem.
	 */
	private List<WSWireInfoBean> mObjects;
	LayoutInflater inflater;

	public WSWireListAdapter(Context context, List<WSWireInfoBean> objects, Handler myhandler) {
		super(context, R.layout.ws_listwirelist_item, android.R.id.text1, objects);
		this.mObjects = objects;
		// Fetched once here so getView does not need to look up the inflater service for every new
		// row.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Delegates to ArrayAdapter, so the count comes from the list given to super.
	 */
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if(null == mObjects){
        	return convertView;
        }
        int size = mObjects.size();
        // For a missing list or an out-of-range position, the recycled view is returned as is,
        // possibly null.
        if(0==size || size <= position){
        	return convertView;
        }
        View view = null;
        try {
        	GridHolder holder;
        	// Only a fresh row is inflated and its three views looked up; a recycled row reuses
        	// the holder in its tag.
        	if (convertView == null) {
        		holder = new GridHolder();
        		convertView = inflater.inflate(R.layout.ws_listwirelist_item,
        				parent, false);
        		//标题 
        		holder.appWs_listwirelist_item_titletv = (TextView) convertView.findViewById(R.id.ws_listwirelist_item_titletv);
        		//右边箭头
        		holder.appWs_listwirelist_item_arrowsll_iv = (ImageView) convertView.findViewById(R.id.ws_listwirelist_item_arrowsll_iv); 
        		holder.appWs_listwirelist_item_checkiv = (ImageView) convertView.findViewById(R.id.ws_listwirelist_item_checkiv);

        		convertView.setTag(holder);
        	} else {
        		holder = (GridHolder) convertView.getTag();
        	}

        	WSWireInfoBean wsib = mObjects.get(position);
        	// A null title shows as an empty title.
        	holder.appWs_listwirelist_item_titletv.setText(wsib.getWSTitle());//标题 

        	// Both branches set an image, so a recycled row never keeps the check state of the
        	// item it showed before.
        	if (wsib.isWSCheck()) {
        		holder.appWs_listwirelist_item_checkiv.setImageResource(R.drawable.login_checkbox_check);
			} else {
				holder.appWs_listwirelist_item_checkiv.setImageResource(R.drawable.login_checkbox_un);
			}
        	
        	if (AppVendor.isNotBringNetworkPort()) {// hide the arrow when the vendor has no network port
        		holder.appWs_listwirelist_item_arrowsll_iv.setVisibility(View.GONE);
			}

        	// view is assigned only after every step above succeeds; if a NullPointerException is
        	// thrown, the trace is printed and null is returned.
        	view = convertView;
        } catch (NullPointerException e) {
        	e.printStackTrace();
        }

        return view;
    }
	
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		}
	};
	
	/**
	 * Caches the three child views of a row so they are looked up once per inflated view.
	 */
	private class GridHolder {
		TextView appWs_listwirelist_item_titletv;
		ImageView appWs_listwirelist_item_arrowsll_iv;
		ImageView appWs_listwirelist_item_checkiv;
	}
}
