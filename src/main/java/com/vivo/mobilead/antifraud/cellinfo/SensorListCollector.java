/*
 * Builds one "type, separator, vendor" string for each sensor reported by a system service that is
 * fetched from ContextHolder's context by a decoded name. It returns an empty list when the
 * context is null, and entries added before any failure are kept.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.codec.StringDecryptor;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

// 传感器列表获取
public final class SensorListCollector {
    public static List<String> getSensorList() {
        List<String> sensorListInfo = new ArrayList<>();
        try {
            Context mContext = ContextHolder.context;
            if (mContext != null) {
                SensorManager sensorManager =(SensorManager)
                        mContext.getSystemService(
                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 64)
                        );
                // Sensor.TYPE_ALL asks for sensors of every type. If getSystemService returned
                // null, the call throws and the list stays empty.
                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                for (Sensor value : sensorList) {
                    // The int type is turned into text and joined to the decoded separator and the
                    // vendor. For example, type 1 with separator S and vendor V gives "1SV".
                    String singleInfo =
                            value.getType()+ StringDecryptor.decodeAndDecrypt(new byte[]{}, 39) + value.getVendor();
                    sensorListInfo.add(singleInfo);
                }
            }
        } catch(Exception ignored) {
        }
        return sensorListInfo;
    }
}
