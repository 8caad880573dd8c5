/*
 * Gson type token for ArrayList<AtMeMessage> that keeps a reference to the MessageListRequest
 * creating it.
 */
package com.quaverex.wxb.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import com.quaverex.wxb.config.AtMeMessage;

class MessageListType extends TypeToken<ArrayList<AtMeMessage>> {

        final MessageListRequest owner;

        MessageListType(MessageListRequest owner) {
            this.owner = owner;
        }
    }
