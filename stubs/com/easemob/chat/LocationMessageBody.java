// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob.chat;

public class LocationMessageBody extends MessageBody {
    final double latitude;
    final double longitude;
    final String address;

    public LocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "[location] " + address;
    }
}
