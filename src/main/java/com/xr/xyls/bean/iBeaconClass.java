/*
 * Turns a Bluetooth LE advertisement into an iBeacon record. fromScanData searches the raw bytes
 * for the marker sequence. It then reads the UUID, major, minor and tx power at fixed offsets
 * after the marker, and adds the device's address and name and the rssi passed in by the caller.
 */
package com.xr.xyls.bean;

import android.bluetooth.BluetoothDevice;

/**
 * iBeacon广播解析
 */
public class iBeaconClass {

	/**
	 * All fields are public and are filled only by fromScanData.
	 */
	public static class iBeacon {
		public String name;
		public int major;
		public int minor;
		public String proximityUuid;// 小写、带横线 8-4-4-4-12
		public String bluetoothAddress;
		public int txPower;
		public int rssi;
	}

	// 不是iBeacon广播时返回各字段未设置的iBeacon，与服务器列出的任何信标都不相符
	public static iBeacon fromScanData(BluetoothDevice device, int rssi, byte[] scanData) {
		// 苹果厂商标识 0x4C 0x00 后接 0x02 0x15
		int start = -1;
		// The bound keeps the last byte read, start+20, inside the array. Since start is i+4,
		// index i+24 must exist.
		for (int i = 0; i + 25 <= scanData.length; i++) {
			if ((scanData[i] & 0xff) == 0x4c && scanData[i + 1] == 0x00
					&& scanData[i + 2] == 0x02 && scanData[i + 3] == 0x15) {
				start = i + 4;
				break;
			}
		}
		if (start < 0) {
			return new iBeacon();
		}
		iBeacon beacon = new iBeacon();
		StringBuilder uuid = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			// Each byte is masked before formatting so negative bytes print as two lowercase hex
			// digits instead of sign-extending. Dashes after bytes 3, 5, 7 and 9 give the
			// grouping.
			uuid.append(String.format("%02x", scanData[start + i] & 0xff));
			if (i == 3 || i == 5 || i == 7 || i == 9) {
				uuid.append('-');
			}
		}
		beacon.proximityUuid = uuid.toString();
		// Read big-endian. For example, bytes 0x01 then 0x02 give 258. minor on the next line is
		// read the same way.
		beacon.major = ((scanData[start + 16] & 0xff) << 8) | (scanData[start + 17] & 0xff);
		beacon.minor = ((scanData[start + 18] & 0xff) << 8) | (scanData[start + 19] & 0xff);
		// Assigned without a mask, so the signed byte keeps its sign. For example, byte 0xC5
		// becomes -59.
		beacon.txPower = scanData[start + 20];
		beacon.rssi = rssi;
		beacon.bluetoothAddress = device.getAddress();
		beacon.name = device.getName();
		return beacon;
	}
}
