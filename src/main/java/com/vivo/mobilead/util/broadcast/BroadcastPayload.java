/*
 * Holds one broadcast step as an int code and a message, which BroadcastManager uses as the
 * listener key. The Intent constructor reads both from extras; a null intent leaves code 0 and
 * message null.
 */
package com.vivo.mobilead.util.broadcast;

import app.codec.XorStringDecoder;

import android.content.Intent;

public class BroadcastPayload {
    int code;
    String message;
    
    public BroadcastPayload(int code,String message){
        this.code=code;
        this.message=message;
    }
    public BroadcastPayload(Intent data){
        if(data!=null){
           // A missing int extra gives code 0, which matches no case in the foreground replay
           // switch.
           this.code=data.getIntExtra(XorStringDecoder.decodeXor(new  byte[]{}, 57),0);
           this.message=data.getStringExtra(XorStringDecoder.decodeXor(new  byte[]{}, 51));
        }
    }
    
    public int getCode(){
        return code;
    }
    
    public String getMessage(){
        return message;
    }
}
