// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob.chat;

/** The content of a message; each type of message has its own body. */
public abstract class MessageBody {
}
