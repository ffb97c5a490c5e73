/*
 * Loads the school-wide ranking (request type "1", page size "5") and displays it the same way as
 * ClassOrderFragment. Element 0 of the returned list is taken as the current student's row. It
 * fills the rank, fee and remark views in the host activity only while this fragment is visible to
 * the user, and it is kept in Temporary.SCHOOL_ORDER. The rest of the rows fill this fragment's
 * ListView. Both fragments inflate order_fragment and write the same activity-level header views.
 */
package com.xr.xyls.activity.first.card.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.xr.xyls.R;
import com.xr.xyls.adapter.OrderListAdapter;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.OrderRequestBean;
import com.xr.xyls.net.response.OrderResponseBean;
import com.xr.xyls.net.responselist.OrderListResponseBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 学校排名
 *
 */
public class SchoolOrderFragment extends Fragment  {
	
	@ViewInject(R.id.orderList)
	private ListView orderList;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view =  inflater.inflate(R.layout.order_fragment, container,false);
		// Injection is scoped to this fragment's inflated view, so orderList refers to this
		// fragment's list and not the class fragment's list with the same id.
		ViewUtils.inject(this,view);
		return view;		
	}
	
	@Override
	public void onResume() {
		
		// The request is issued before super.onResume() here, the reverse of the class fragment;
		// each resume builds a new adapter from a fresh result.
		getSchoolOrder();
		
		super.onResume();
	}
	
	public void getSchoolOrder(){
		OrderRequestBean orderRequestBean = new OrderRequestBean();
		orderRequestBean.setType("1");
		orderRequestBean.setPagesize("5");
		String orderRequestJson = orderRequestBean.getSendMsg();
		
		SynHttp http = new SynHttp();
		http.sendsyn(Temporary.SCHOOL_URL, orderRequestJson, getActivity(), new NetReturnInterface() {

			@Override
			public void loaderror(String msg) {}
			
			@Override
			public void is_update(String msg) {}
			
			@Override
			public void error(String msg) {
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void netError(String errorMsg) {
				Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void success(String message) {
				try {
					JSONObject orderResponseJson = new JSONObject(message);
				    String recode = orderResponseJson.getString("recode");
				    if(recode.equals("000000")){
				    	String result = orderResponseJson.getString("result");
				    	
				    	GsonBuilder gsonb = new GsonBuilder();
						Gson gson = gsonb.create();
						OrderListResponseBean orderListResponseBean = gson.fromJson(result, new TypeToken<OrderListResponseBean>(){}.getType());
						List<OrderResponseBean> orderResponseBeanList = orderListResponseBean.getResultlist();
						
						// The header views belong to the activity, so the class fragment's
						// callback may overwrite them as well; the visibility check below keeps
						// only the visible tab's ranking there.
						TextView order = (TextView) getActivity().findViewById(R.id.order);
						TextView totalFee = (TextView) getActivity().findViewById(R.id.totalFee);
						TextView remark = (TextView) getActivity().findViewById(R.id.remark);
						if (getUserVisibleHint()) { // 页头只显示当前这一页的排名
							order.setText(orderResponseBeanList.get(0).getOrder());
							totalFee.setText(orderResponseBeanList.get(0).getFee());
							// The remark uses the same rank as the header, taken from element 0.
							remark.setText("你是学校第 "+orderResponseBeanList.get(0).getOrder() + " 名，加油！");
						}
						
						// Saved before element 0 is removed, so Temporary.SCHOOL_ORDER keeps the
						// student's own row while the list holds only the others.
						Temporary.SCHOOL_ORDER = orderResponseBeanList.get(0);
						
						// With five entries returned, four reach the adapter. An empty list throws
						// at get(0), falls into the catch, and leaves the ListView unchanged.
						orderResponseBeanList.remove(0);
						OrderListAdapter orderListAdapter = new OrderListAdapter(getActivity(), R.layout.order_fragment_item);
						orderListAdapter.setOrderResponseBeanList(orderResponseBeanList);
						orderList.setAdapter(orderListAdapter);
						orderListAdapter.notifyDataSetChanged();
				    }else{
				    	// A non-"000000" recode shows the server's remsg text and changes neither
				    	// the header nor the list.
				    	String remsg = orderResponseJson.getString("remsg");
				    	Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
				    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
