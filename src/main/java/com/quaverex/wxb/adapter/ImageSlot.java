/*
 * Holds no state. The insurance row adapter puts three of these into each new row holder's slots
 * list.
 */
package com.quaverex.wxb.adapter;

class ImageSlot {

}
