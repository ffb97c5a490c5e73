/*
 * Shows a month calendar of the user's room sign-ins and lets the user sign in by Bluetooth
 * beacon, with a GPS map screen as the fallback. Creating the view parses today's date from
 * DateUtil, draws that month and sets chooseMonth. Switching months updates chooseMonth and
 * fetches that month's sign records, each of which highlights one calendar day. The sign button
 * fetches the room's beacon list into blueToothLists and Temporary.ROOM_BEAN, then either shows
 * the GPS prompt at once or runs a five-second LE scan. A matching beacon sends the sign request
 * and reloads the calendar; no match before the timeout shows the GPS prompt, and isGetBT decides
 * between the two.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.R;
import com.xr.xyls.activity.first.attend.RoomLocalMapActivity;
import com.xr.xyls.bean.iBeaconClass;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.NetReturnInterface;
import com.xr.xyls.net.SynHttp;
import com.xr.xyls.net.request.RoomRequestBean;
import com.xr.xyls.net.request.RoomResultRequestBean;
import com.xr.xyls.net.request.RoomSignRequestBean;
import com.xr.xyls.net.response.BlueToothResponseBean;
import com.xr.xyls.net.response.RoomResultResponseBean;
import com.xr.xyls.net.responselist.RoomResultListResponseBean;
import com.xr.xyls.net.responselist.RoomSignListResponseBean;
import com.xr.xyls.utils.DateUtil;
import com.xr.xyls.view.CustomDialog;
import com.xr.xyls.view.CustomProgressDialog;
import com.xr.xyls.view.KCalendar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomFragment extends Fragment {
	@ViewInject(R.id.popupwindow_calendar)
	private KCalendar calendar; // 日历组件
	@ViewInject(R.id.popupwindow_calendar_month)
	private TextView popupwindow_calendar_month; // 年、月
	@ViewInject(R.id.popupwindow_calendar_last_month)
	private TextView popupwindow_calendar_last_month; // 上一个月
	@ViewInject(R.id.popupwindow_calendar_next_month)
	private TextView popupwindow_calendar_next_month; // 下一个月
	@ViewInject(R.id.sign)
	private TextView sign; // 签到按钮

	/**
	 * Today's date as returned by DateUtil.getLongYMD(); only read in onCreateView.
	 */
	private String date = ""; // 日历当天日期
	/**
	 * Month sent by getRoomResult(): the year followed by a two-digit month. It stays empty if
	 * onCreateView finds no date.
	 */
	private String chooseMonth = ""; // 选择某一月的每天考勤情况
	
	/**
	 * True when the device lacks BLE support or a Bluetooth adapter; each sign attempt then goes
	 * straight to the GPS prompt instead of scanning.
	 */
	private boolean isOpenGps = false;
	/**
	 * Set when the current scan finds a matching beacon; it blocks duplicate sign requests and the
	 * timeout's GPS prompt.
	 */
	private boolean isGetBT = false;
	/**
	 * Beacons the current room accepts; starts empty so scan results arriving before a successful
	 * getRoomInfor() match nothing, and is replaced with the server's list on each sign tap.
	 */
	private List<BlueToothResponseBean> blueToothLists;//蓝牙列表
	private RoomSignListResponseBean roomSignListResponseBean;
	BluetoothAdapter mBluetoothAdapter;
	private android.os.Handler mHandler;
	private static final long SCAN_PERIOD = 5000;
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		View view = inflater.inflate(R.layout.room_attend,container,false);
		ViewUtils.inject(this, view);
		blueToothLists=new ArrayList<BlueToothResponseBean>();
		
		final BluetoothManager bluetoothManager = (BluetoothManager) getActivity()
				.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		// Checked in order: no BLE support or no adapter forces GPS; an adapter that is present
		// but off is turned on with enable(), and scanning stays the chosen path.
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
		
		// 1.0 显示日历
		date = DateUtil.getLongYMD();
		// An empty date skips the first calendar draw and load, leaving chooseMonth empty.
		if (!TextUtils.isEmpty(date)) {
			// The year is the text before the first hyphen and the month the text between the
			// first and last hyphen; a date without two hyphens makes substring throw here.
			int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
			int month = Integer.parseInt(date.substring(
					date.indexOf("-") + 1, date.lastIndexOf("-")));
			popupwindow_calendar_month.setText(years + "年" + month + "月");
			// Months below 10 get a leading zero, so month 3 becomes "03" appended to the year and
			// month 11 stays "11".
			chooseMonth = years + ""
					+ ((month < 10) ? "0" + month : month);// 选择月

			calendar.showCalendar(years, month);
			getRoomResult();
		}


		// 2.0监听月份切换
		calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
					@Override
					public void onCalendarDateChanged(int year, int month) {
						// Keeps the header text and chooseMonth in step with the calendar's month,
						// then loads that month's records.
						popupwindow_calendar_month.setText(year + "年"
								+ month + "月");
						chooseMonth = year + ""
								+ ((month < 10) ? "0" + month : month);// 选择月
						getRoomResult();
					}
				});
		// Must exist before any sign attempt, since scanLeDevice posts its timeout on this handler
		// and onDestroy clears it.
		mHandler = new android.os.Handler();
		return view;  
	}  
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every return to the foreground, so highlights are refreshed after coming back
		// from the map screen.
		getRoomResult();
	}
	
	//获取考勤情况
	private void getRoomResult(){
		RoomResultRequestBean bean=new RoomResultRequestBean();
		// chooseMonth selects which month the server returns; it is updated together with the
		// month the calendar shows.
		bean.setMonth(chooseMonth);
		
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
						RoomResultListResponseBean roomResultListResponseBean = gson.fromJson(result, new TypeToken<RoomResultListResponseBean>(){}.getType());
						List<RoomResultResponseBean> roomResultResponseBeanList=roomResultListResponseBean.getResultlist();
						// Each record highlights one day: the first eight characters of signtime
						// go through DateUtil.toLongYMD to produce the key passed to the calendar.
						for(RoomResultResponseBean bean:roomResultResponseBeanList){
							calendar.setCalendarDayBgColor(DateUtil.toLongYMD(bean.getSigntime().substring(0, 8)),
									R.drawable.calendar_date_focused);
						}
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
					}
						
					
				} catch (Exception e) {
					e.printStackTrace();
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

	// 上一个月
	@OnClick(R.id.popupwindow_calendar_last_month)
	public void toLastMonth(View v) {
		calendar.lastMonth(); // 调用上个月
	}

	// 下一个月
	@OnClick(R.id.popupwindow_calendar_next_month)
	public void toNextMonth(View v) {
		calendar.nextMonth(); // 调用下个月
	}

	// 签到
	@OnClick(R.id.sign)
	public void signThisDay(View v) {
		// Each tap fetches the room's beacons again before scanning, so matching uses the list
		// from the latest response.
		getRoomInfor();
	}
	//获取考勤信息
	private void getRoomInfor(){
		RoomRequestBean bean=new RoomRequestBean();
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
						// The parsed bean is kept in a field and in Temporary.ROOM_BEAN, and its
						// Bluetooth list replaces blueToothLists before the scan starts reading
						// it.
						roomSignListResponseBean = gson.fromJson(result, new TypeToken<RoomSignListResponseBean>(){}.getType());
						blueToothLists=roomSignListResponseBean.getBluetoothlist();
						Temporary.ROOM_BEAN = roomSignListResponseBean;
						// The progress dialog opens only after the beacon list has arrived;
						// startGPS() or a successful sign closes it.
						CustomProgressDialog.show(getActivity(), "正在搜索蓝牙设备，请稍候", false);
						if(isOpenGps){
							startGPS(); 
						}else{
							scanLeDevice(true);
						}
					} else {
						String remsg = resultJson.getString("remsg");
						Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
					}
						
					
				} catch (Exception e) {
					e.printStackTrace();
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
	@Override
	public void onPause() {
		super.onPause();
		// Stops an active scan when the fragment leaves the foreground; the queued timeout is only
		// removed in onDestroy.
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
			// Not cancelled on a match; after SCAN_PERIOD it stops the scan again and shows the
			// GPS prompt only if isGetBT is still false.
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
			// Needed because onPause calls this even when getAdapter() returned null.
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
			iBeaconClass.iBeacon beacon=iBeaconClass.fromScanData(device,rssi,scanRecord);
			for(BlueToothResponseBean blueBean:blueToothLists){
				// A match needs areaid equal to the proximity UUID, jid equal to major and cid
				// equal to minor, with the numbers compared as decimal strings; for example, major
				// 10 and minor 3 match jid "10" and cid "3". The !isGetBT test lets only the first
				// match send a request.
				if(!isGetBT&&blueBean.getAreaid().equals(beacon.proximityUuid)&&blueBean.getCid().equals(String.valueOf(beacon.minor))&&blueBean.getJid().equals(String.valueOf(beacon.major))){
					isGetBT=true;
					scanLeDevice(false);
					//签到
					RoomSignRequestBean bean=new RoomSignRequestBean();
					bean.setBluetoothid(blueBean.getId());
					bean.setSignmodel("1");
					String params=bean.getSendMsg();
					SynHttp http=new SynHttp();
					http.sendsyn(Temporary.SCHOOL_URL, params,getActivity(), new NetReturnInterface() {

						
						@Override
						public void success(String arg) {
							try {
								JSONObject resultJson=new JSONObject(arg);
								String recode = resultJson.getString("recode");
								// Only the response code 000000 counts as success; any other code
								// shows the server's remsg.
								if (recode.equals("000000")) {
									Toast.makeText(getActivity(), "签到成功", Toast.LENGTH_SHORT).show(); 	
									CustomProgressDialog.close();
									// Fetches chooseMonth's records from the server again to
									// redraw the highlighted days.
									getRoomResult();
								} else {
									String remsg = resultJson.getString("remsg");
									Toast.makeText(getActivity(), remsg, Toast.LENGTH_SHORT).show();
								}
									
								
							} catch (Exception e) {
								// Parse failures of the sign response are only logged, with no
								// message to the user.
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
	 * 启动地图签到
	 */
	private void startGPS(){
		// Closes the search dialog first, since this runs both after a scan timeout and directly
		// after getRoomInfor() when isOpenGps is set.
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
						RoomLocalMapActivity.class);
				// The map screen gets no extras from this intent; the room data was placed in
				// Temporary.ROOM_BEAN before this prompt.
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
