/*
 * Lists the courses open for attendance and signs the user in to one of them by Bluetooth beacon,
 * with a GPS map screen as the fallback. Each resume fetches the course list from the server and
 * binds it to the ListView. Tapping an item stores that course in courseBean and
 * Temporary.COURSE_BEAN, then either shows the GPS prompt at once (isOpenGps, set when BLE or an
 * adapter is missing) or runs a five-second LE scan. A scan result whose UUID, major and minor
 * match one of the course's Bluetooth entries sends the sign request and reloads the list; if
 * nothing matches before the timeout, the GPS prompt appears. isGetBT is shared by the scan
 * callback and the timeout runnable and decides which of the two outcomes happens.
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
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.attend.CourseLocalMapActivity;
import com.xr.xyls.adapter.CourseSignAdapter;
import com.xr.xyls.bean.iBeaconClass;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.CourseAttendRequestBean;
import com.xr.xyls.net.request.CourseSignRequestBean;
import com.xr.xyls.net.response.BlueToothResponseBean;
import com.xr.xyls.net.response.CourseAttendResponseBean;
import com.xr.xyls.net.responselist.CourseAttendListResponseBean;
import com.xr.xyls.view.CustomDialog;
import com.xr.xyls.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourseFragment extends Fragment{
	@ViewInject(R.id.courseSignList)
	private ListView courseSignList;
	/**
	 * True when the device lacks BLE support or a Bluetooth adapter; sign() then skips scanning
	 * and goes straight to the GPS prompt.
	 */
	private boolean isOpenGps = false;
	/**
	 * Set once a matching beacon is found in the current scan; it stops later scan results from
	 * sending a second sign request and stops the timeout from showing the GPS prompt.
	 */
	private boolean isGetBT = false;
	/**
	 * Holds the course last tapped in the list; the scan callback reads its Bluetooth list and ids
	 * to build the sign request.
	 */
	private CourseAttendResponseBean courseBean=new CourseAttendResponseBean();
	BluetoothAdapter mBluetoothAdapter;
	List<CourseAttendResponseBean> courseLists;
	
	CourseSignAdapter adapter;
	private android.os.Handler mHandler;
	/**
	 * Scan timeout in milliseconds, as passed to Handler.postDelayed.
	 */
	private static final long SCAN_PERIOD = 5000;
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		View view = inflater.inflate(R.layout.course_attend,container,false);
		ViewUtils.inject(this, view);
		courseLists=new ArrayList<CourseAttendResponseBean>();
		final BluetoothManager bluetoothManager = (BluetoothManager) getActivity()
				.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		// Checked in order: no BLE support or no adapter makes GPS the only path; an adapter that
		// is present but switched off is turned on with enable(), and BLE stays the chosen path.
		if (!getActivity().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(getActivity(), R.string.ble_not_supported,
				Toast.LENGTH_SHORT).show();
			isOpenGps = true;
		}else if (mBluetoothAdapter == null) {
			Toast.makeText(getActivity(),
					R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT)
				.show();
			isOpenGps = true;
		} else if (!mBluetoothAdapter.isEnabled()) {
				mBluetoothAdapter.enable();
				isOpenGps=false;
		}
		mHandler = new android.os.Handler();
		return view;  
	}  
	
	@Override
	public void onResume() {
		super.onResume();
		// Clears a match left over from an earlier scan before the list is reloaded.
		isGetBT = false;
		getCourseInfor();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops an active scan when the fragment leaves the foreground; the timeout runnable stays
		// queued until onDestroy removes it.
		scanLeDevice(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);// 离开页面后不再弹出转GPS签到的提示
	}
	/**
	 * 开始或停止蓝牙扫描；扫描 SCAN_PERIOD 内未找到信标则改用GPS签到
	 * @param enable
	 */
	private boolean mScanning;
	private void scanLeDevice(final boolean enable) {
		if (enable) {
			isGetBT = false;// 每次搜索前复位，未搜到信标才能转GPS签到
			// The timeout is not cancelled when a beacon matches; it still runs after SCAN_PERIOD,
			// stops the scan again, and relies on isGetBT to skip the GPS prompt.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mScanning = false;
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
					if(!isGetBT){
						startGPS();
					}
				}
			}, SCAN_PERIOD);
			mScanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			mScanning = false;
			// Needed because onPause calls this even on devices where getAdapter() returned null.
			if (mBluetoothAdapter != null) {
				mBluetoothAdapter.stopLeScan(mLeScanCallback);
			}
		}
	}
	// Device scan callback.
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			// Each advertisement is parsed into a beacon and compared with every Bluetooth entry
			// of the selected course.
			iBeaconClass.iBeacon beacon=iBeaconClass.fromScanData(device,rssi,scanRecord);
			for(BlueToothResponseBean blueBean:courseBean.getBluetoothlist()){
				// A match needs areaid equal to the proximity UUID, jid equal to major and cid
				// equal to minor, with both numbers compared as decimal strings; for example,
				// major 10 and minor 3 match jid "10" and cid "3". The !isGetBT test keeps later
				// entries or later callbacks from signing twice.
				if(!isGetBT&&blueBean.getAreaid().equals(beacon.proximityUuid)&&blueBean.getCid().equals(String.valueOf(beacon.minor))&&blueBean.getJid().equals(String.valueOf(beacon.major))){
					isGetBT=true;
					scanLeDevice(false);
					//签到
					CourseSignRequestBean bean=new CourseSignRequestBean();
					bean.setBluetoothid(blueBean.getId());
					bean.setClassroomcourseid(courseBean.getClassroomcourseid());
					bean.setSigntype(courseBean.getSigntype());
					bean.setSignmodel("1");
					String params = bean.getSendMsg();
					SynHttp http=new SynHttp();
					http.sendsyn(Temporary.SCHOOL_URL, params,getActivity(), new NetReturnInterface() {

						
						@Override
						public void success(String arg) {
							try {
								JSONObject resultJson=new JSONObject(arg);
								String recode = resultJson.getString("recode");
								// Only the response code 000000 counts as success; the progress
								// dialog is closed and the course list is fetched again from the
								// server.
								if (recode.equals("000000")) {
									CustomProgressDialog.close();
									Toast.makeText(getActivity(), "签到成功", Toast.LENGTH_SHORT).show();
									getCourseInfor();
								} else {
									// Any other code shows the server's remsg text.
									String remsg = resultJson.getString("remsg");
									Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
								}
									
								
							} catch (Exception e) {
								// Parse failures here are only logged; no message is shown for the
								// sign request.
								e.printStackTrace();
							}
						}
						
						@Override
						public void netError(String arg) {
							//连接服务器失败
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
	
	/**
	 * 获取课程信息
	 */
	private void getCourseInfor(){
		// The request bean is sent as built, with no fields set here.
		final CourseAttendRequestBean bean=new CourseAttendRequestBean();

		String params=bean.getSendMsg();
		SynHttp http=new SynHttp();
		http.sendsyn(Temporary.SCHOOL_URL, params,getActivity(), new NetReturnInterface() {

			
			@Override
			public void success(String arg) {
				try {
					JSONObject resultJson=new JSONObject(arg);
					String recode = resultJson.getString("recode");
					if (recode.equals("000000")) {
						String result = resultJson.getString("result");
						GsonBuilder builder = new GsonBuilder();
						Gson gson = builder.create();
						CourseAttendListResponseBean courseAttendListResponseBean = gson.fromJson(result, new TypeToken<CourseAttendListResponseBean>(){}.getType());
						courseLists = courseAttendListResponseBean.getResultlist();

						// A new adapter is built on each successful load, so its sign callback
						// indexes the courseLists from that same response.
						adapter=new CourseSignAdapter(getActivity(), R.layout.path_sign_item, new CourseSignAdapter.SignManageInterface() {
							
							@Override
							public void sign(int id) {
								// The progress dialog opens before either branch; startGPS()
								// closes it, and so does a successful sign.
								CustomProgressDialog.show(getActivity(), "正在搜索蓝牙设备，请稍候", false);
								 // id is used as the position in courseLists; the course is also
								 // copied to Temporary.COURSE_BEAN before either sign path starts.
								 courseBean=courseLists.get(id);
								 Temporary.COURSE_BEAN = courseBean;
								 if(isOpenGps){
									startGPS(); 
								}else{
									scanLeDevice(true);
								}
								
							}
						});
						adapter.setCourseLists(courseLists);
						courseSignList.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
					}
						
					
				} catch (Exception e) {
					e.printStackTrace();
					// Both JSON and Gson errors end up here and show a generic parse-failure
					// toast.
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
	 * 启动地图签到
	 */
	private void startGPS(){
		// Closes the search dialog first, since this runs both after a scan timeout and directly
		// from sign() when isOpenGps is set.
		CustomProgressDialog.close();
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage("当前无法进行蓝牙签到，是否切换为GPS定位签到！");
		builder.setTitle("签到提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(getActivity(),
						CourseLocalMapActivity.class);
				// The map screen gets no extras from this intent; the selected course was placed
				// in Temporary.COURSE_BEAN before this prompt.
				startActivity(intent);
				
			}
		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
