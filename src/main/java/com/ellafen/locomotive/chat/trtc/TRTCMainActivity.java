package com.ellafen.locomotive.chat.trtc;

import android.app.Activity;

import com.ellafen.locomotive.news.fleetnew.ChatRoomAct;
import com.ellafen.locomotive.news.fleetnew.FleetDetailActNew;

/**
 * The fleet voice-chat room opened from the fleet detail screen: the TRTC room of ChatRoomAct,
 * kept in mChatActivityInstance while open so the detail screen can close it, and shown there by
 * the chat icon.
 */
public class TRTCMainActivity extends ChatRoomAct {
    public static Activity mChatActivityInstance;

    @Override
    protected void initEvent() {
        mChatActivityInstance = this;
        FleetDetailActNew.updateChatStatus();
        super.initEvent();
    }

    @Override
    protected void onDestroy() {
        if (mChatActivityInstance == this) {
            mChatActivityInstance = null;
            FleetDetailActNew.closeChat();
        }
        super.onDestroy();
    }
}
