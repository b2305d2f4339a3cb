/*
 * Sends one plain text message to the host number fixed at construction, through the default
 * SmsManager with no sent or delivery callbacks.
 */
package com.fendanex.gsmalarmsystem.sms;

import android.content.Context;
import android.telephony.SmsManager;

/**
 * 向主机号码发送短信指令
 */
public class SMS {

	private String number;

	public SMS(Context context, String number) {
		this.number = number;
	}

	public void sendSMS(String text) {
		SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
	}
}
