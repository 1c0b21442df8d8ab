/*
 * Holds the chat state codes, which count up from CHAT_STATUS_NORMAL as 0, 1 and 2, and two sets
 * of three volume drawables that serve as voice-playback indicators for incoming and outgoing
 * messages.
 */
package com.syterio.companyshow.spzp.application.pub;

import com.syterio.companyshow.spzp.R;

public class ChatStatus {
	//聊天状态
	public static final int CHAT_STATUS_NORMAL = 0;	
	public static final int CHAT_STATUS_PROCESSING = CHAT_STATUS_NORMAL+1;	
	public static final int CHAT_STATUS_READY = CHAT_STATUS_PROCESSING+1;		
	
	//声音播放指示图标
	public static final int[] CHATFROM_VOICE_PLAYING_ICONS = {R.drawable.chat_from_volume_5,R.drawable.chat_from_volume_6,R.drawable.chat_from_volume_7};	
	public static final int[] CHATTO_VOICE_PLAYING_ICONS = {R.drawable.chat_to_volume_5,R.drawable.chat_to_volume_6,R.drawable.chat_to_volume_7};	
	
}
