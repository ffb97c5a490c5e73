/*
 * Shows the current month's attendance records and lets the user sign in on campus or off campus,
 * by Bluetooth beacon or, failing that, through a map screen. onCreateView checks Bluetooth LE
 * support and sets isOpenGps. onResume loads the attendance list, and each button stores type
 * before fetching school data whose Bluetooth list the scan is matched against. A scan runs for
 * SCAN_PERIOD: the scan callback sets isGetBT on the first listed beacon it sees and sends the
 * sign request, while the delayed stop offers the map screen if nothing matched. The handler
 * runnable, the scan callback and the network callbacks share type, blueToothLists and isGetBT.
 */
package com.xr.xyls.activity.first.attend.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.attend.SchoolLocalMapActivity;
import com.xr.xyls.adapter.SignSchoolAdapter;
import com.xr.xyls.bean.iBeaconClass;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.SchoolAddressRequestBean;
import com.xr.xyls.net.request.SchoolResultRequestBean;
import com.xr.xyls.net.request.SchoolSignRequestBean;
import com.xr.xyls.net.response.BlueToothResponseBean;
import com.xr.xyls.net.response.SchoolResultResponseBean;
import com.xr.xyls.net.responselist.SchoolAddressListResponseBean;
import com.xr.xyls.net.responselist.SchoolResultListResponseBean;
import com.xr.xyls.utils.DateUtil;
import com.xr.xyls.view.CustomDialog;
import com.xr.xyls.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SchoolFragment extends Fragment {

	private SignSchoolAdapter adapter;
	@ViewInject(R.id.schoolSignList)
	private ListView schoolSignList;
	private SchoolAddressListResponseBean schoolAddressListResponseBean;
	@ViewInject(R.id.innerSchool)
	private ImageView innerSchool;
	@ViewInject(R.id.outSchool)
	private ImageView outSchool;
	/**
	 * Sent with the Bluetooth sign request and passed to the map screen; the inner-school button
	 * sets "1" and the out-school button sets "2".
	 */
	private String type="1";
	/**
	 * Starts empty so a scan callback that runs before school data arrives matches nothing;
	 * getSchoolInfor replaces it with the server's list.
	 */
	private List<BlueToothResponseBean> blueToothLists;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.school_attend, container, false);
		ViewUtils.inject(this, view);
		blueToothLists=new ArrayList<BlueToothResponseBean>();
		// 获取蓝牙实例
		final BluetoothManager bluetoothManager = (BluetoothManager) getActivity()
				.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();

		// 检查设备是不是支持蓝牙信号，如果不支持则提示
		if (!getActivity().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(getActivity(), R.string.ble_not_supported,
					Toast.LENGTH_SHORT).show();
			// With isOpenGps true, getSchoolInfor skips scanning and goes straight to the GPS
			// prompt.
			isOpenGps=true;
		} else if (mBluetoothAdapter == null) {
			// 如果设备不支持蓝牙的时候
			Toast.makeText(getActivity(), R.string.error_bluetooth_not_supported,
					Toast.LENGTH_SHORT).show();
			isOpenGps=true;
		} else if (!mBluetoothAdapter.isEnabled()) {
			// 强制打开蓝牙功能
			mBluetoothAdapter.enable();
			// Scanning stays the chosen path here; when Bluetooth is already on, no branch runs
			// and the field keeps its default false.
			isOpenGps=false;
		}
		// scanLeDevice and onDestroy use this handler, so both rely on onCreateView having run
		// first.
		mHandler = new Handler();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the map sign-in screen reloads the records.
		getSchoolResult();
	}

	/**
	 * 请求考勤结果
	 */
	private void getSchoolResult() {
		SchoolResultRequestBean bean = new SchoolResultRequestBean();
		bean.setMonth(DateUtil.getTime());
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params,
				getActivity(), new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							// Only "000000" counts as success; any other code shows the server's
							// remsg text.
							if (resultJson.getString("recode").equals("000000")) {
								String result = resultJson.getString("result");
								GsonBuilder builder = new GsonBuilder();
								Gson gson = builder.create();
								SchoolResultListResponseBean schoolResultListResponseBean = gson.fromJson(result, new TypeToken<SchoolResultListResponseBean>() {}.getType());
								List<SchoolResultResponseBean> signSchoolList=schoolResultListResponseBean.getResultlist();
								// A fresh adapter is built on each load and set on the list, so
								// the old rows are replaced rather than merged.
								adapter = new SignSchoolAdapter(
										getActivity(), R.layout.school_attend_item);
								adapter.setSignSchoolList(signSchoolList);
								schoolSignList.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								
								
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							Toast.makeText(getActivity(), "数据解析失败", Toast.LENGTH_SHORT).show();
						}
					}
					
					@Override
					public void netError(String arg) {
						Toast.makeText(getActivity(), arg, Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void loaderror(String arg) {
					}
					
					@Override
					public void is_update(String arg) {
					}
					
					@Override
					public void error(String arg) {
						Toast.makeText(getActivity(), arg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 校内按钮监听
	 * @param view
	 */
	@OnClick(R.id.innerSchool)
	public void signInnerSchool(View view){
		type="1";
		getSchoolInfor();
	}
	/**
	 * 校外按钮监听
	 * @param view
	 */
	@OnClick(R.id.outSchool)
	public void signOutSchool(View view){
		type="2";
		getSchoolInfor();
	}
	/**
	 * 获取学校信息
	 */
	private void getSchoolInfor(){
		SchoolAddressRequestBean bean=new SchoolAddressRequestBean();
		String params = bean.getSendMsg();
		new SynHttp().sendsyn(Temporary.SCHOOL_URL, params,
				getActivity(), new NetReturnInterface() {
					@Override
					public void success(String arg) {
						try {
							JSONObject resultJson = new JSONObject(arg);
							if (resultJson.getString("recode").equals("000000")) {
								String result = resultJson.getString("result");
								GsonBuilder builder = new GsonBuilder();
								Gson gson = builder.create();
								// Kept in a field and also published to the shared
								// Temporary.SCHOOL_BEAN.
								schoolAddressListResponseBean = gson.fromJson(result, new TypeToken<SchoolAddressListResponseBean>() {}.getType());
								blueToothLists=schoolAddressListResponseBean.getBluetoothlist();
								
								Temporary.SCHOOL_BEAN=schoolAddressListResponseBean;
								//搜索蓝牙、GPS
								CustomProgressDialog.show(getActivity(), "正在搜索蓝牙设备，请稍候",false);
								if(isOpenGps){
									//手机不支持蓝牙
									startGPS();
								}else{
									scanLeDevice(true);
								}
							} else {
								String remsg = resultJson.getString("remsg");
								Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							Toast.makeText(getActivity(), "数据解析失败", Toast.LENGTH_SHORT).show();
						}
					}
					
					@Override
					public void netError(String arg) {
						Toast.makeText(getActivity(), arg, Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void loaderror(String arg) {
					}
					
					@Override
					public void is_update(String arg) {
					}
					
					@Override
					public void error(String arg) {
						Toast.makeText(getActivity(), arg, Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * In milliseconds: the scan stops five seconds after it starts.
	 */
	private static final long SCAN_PERIOD = 5000; // 5秒后停止查找搜索.
	BluetoothAdapter mBluetoothAdapter;
	private Handler mHandler;
	private boolean mScanning;
	private boolean isOpenGps=false;
	/**
	 * Set by the scan callback on the first match. The callback checks it to ignore later matches,
	 * and the timeout runnable checks it to decide whether to offer GPS.
	 */
	private boolean isGetBT=false;

	@Override
	public void onPause() {
		super.onPause();
		// Stops any running scan when the fragment leaves the foreground; the null check in
		// scanLeDevice covers devices without an adapter.
		scanLeDevice(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);// 离开页面后不再弹出转GPS签到的提示
	}
	/**
	 * 搜索蓝牙设备
	 * enable:true 搜索        enable:false 停止搜索
	 */
	@SuppressWarnings("deprecation")
	private void scanLeDevice(final boolean enable) {
		if (enable) {
			isGetBT = false;// 每次搜索前复位，未搜到信标才能转GPS签到
			// Stops scanning after a pre-defined scan period.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mScanning = false;
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
					
					if(!isGetBT){//没有搜索到蓝牙设备，则gps定位
						startGPS();
					}
					
				}
			}, SCAN_PERIOD);
			mScanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else if (mBluetoothAdapter != null) {
			mScanning = false;
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}

	}

	/**
	 * 没有蓝牙信号，切换GPS定位
	 */
	private void startGPS() {
		// Closes the search progress dialog before the prompt replaces it.
		CustomProgressDialog.close();
		CustomDialog.Builder builder=new CustomDialog.Builder(getActivity());
		builder.setMessage("当前无法进行蓝牙签到，是否切换为GPS定位签到！");
		builder.setTitle("签到提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent=new Intent();
				// Passes the same inner or outer choice on, so the map screen signs with the
				// button the user pressed.
				intent.putExtra("type", type);
				intent.setClass(getActivity(), SchoolLocalMapActivity.class);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// Device scan callback.
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				final byte[] scanRecord) {
			iBeaconClass.iBeacon beacon = iBeaconClass.fromScanData(device, rssi, scanRecord);
			for (BlueToothResponseBean blueBean : blueToothLists) {
				// An entry matches when areaid equals the beacon's proximity UUID, jid equals
				// major and cid equals minor, compared as decimal strings; for example, major 3
				// and minor 12 match an entry with jid "3" and cid "12".
				if(!isGetBT&&blueBean.getAreaid().equals(beacon.proximityUuid)&&blueBean.getCid().equals(String.valueOf(beacon.minor))&&blueBean.getJid().equals(String.valueOf(beacon.major))){
					// Set before the scan is stopped, so later callbacks and the pending timeout
					// skip both matching and the GPS prompt.
					isGetBT=true;
					scanLeDevice(false);
					SchoolSignRequestBean bean =new SchoolSignRequestBean();
					bean.setBluetoothid(blueBean.getId());
					// This beacon path always sends signmodel "1", together with the matched
					// entry's id and the current type.
					bean.setSignmodel("1");
					bean.setType(type);
					String params=bean.getSendMsg();
					new SynHttp().sendsyn(Temporary.SCHOOL_URL, params,
							getActivity(), new NetReturnInterface() {
								@Override
								public void success(String arg) {
									try {
										JSONObject resultJson = new JSONObject(arg);
										if (resultJson.getString("recode").equals("000000")) {
											// On success, closes the search dialog and reloads the
											// list so the new record appears.
											CustomProgressDialog.close();
											Toast.makeText(getActivity(), "签到成功" , Toast.LENGTH_SHORT).show();
											getSchoolResult();//刷新列表
										} else {
											String remsg = resultJson.getString("remsg");
											Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
										}
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
								@Override
								public void netError(String arg) {
									Toast.makeText(getActivity(), arg, Toast.LENGTH_SHORT).show();
								}

								@Override
								public void loaderror(String arg) {
								}

								@Override
								public void is_update(String arg) {
								}

								@Override
								public void error(String arg) {
									Toast.makeText(getActivity(), arg, Toast.LENGTH_SHORT).show();
								}
							});
				}
			}
			
		}
	};
}
